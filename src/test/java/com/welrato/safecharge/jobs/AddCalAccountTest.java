package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubs.servers.StubServers;

/** From the app's start, the user adds a Cal account and sees its cards; wrong or missing input adds none. */
@RunWith(RobolectricTestRunner.class)
public class AddCalAccountTest {

    /**
     * Started once for the class and stopped after its last test.
     */
    private static StubServers servers;

    @BeforeClass
    public static void startServers() {
        servers = StubServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /**
     * Kept in fields so a test can hand results back to the screens that opened the login screen.
     */
    private Activity main;
    private Intent chooseIntent;
    private Activity chooser;
    private Intent loginIntent;

    /** From the app's start to the Cal login screen. */
    private NewAccountActivity openCalLogin() throws Exception {
        main = AppStart.launch().get();
        chooseIntent = shadowOf(main).getNextStartedActivity();
        // The first screen's class is read from the intent rather than named. The test therefore
        // follows whichever screen the app opens.
        chooser = Robolectric.buildActivity(Class.forName(chooseIntent.getComponent().getClassName())
                .asSubclass(Activity.class), chooseIntent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = chooser.findViewById(R.id.providers_list);
        String cal = chooser.getString(R.string.provider_name_cal);
        View calRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains(cal)) calRow = list.getChildAt(i);
        }
        assertNotNull("Cal is offered", calRow);
        calRow.performClick();
        loginIntent = shadowOf(chooser).getNextStartedActivity();
        assertEquals(NewAccountActivity.class.getName(), loginIntent.getComponent().getClassName());
        NewAccountActivity login = Robolectric.buildActivity(NewAccountActivity.class, loginIntent).setup().get();
        ShadowLooper.idleMainLooper();
        return login;
    }

    private static void login(Activity login, String user, String password) {
        ((TextView) login.findViewById(R.id.user_input)).setText(user);
        ((TextView) login.findViewById(R.id.password_input)).setText(password);
        login.findViewById(R.id.add_account_btn).performClick();
    }

    /**
     * Reads the screen's private field by reflection. The name must match the field, or this
     * throws NoSuchFieldException.
     */
    private static CCManager ccManager(Activity login) throws Exception {
        java.lang.reflect.Field field = NewAccountActivity.class.getDeclaredField("ccManager");
        field.setAccessible(true);
        return (CCManager) field.get(login);
    }

    /**
     * Polls up to 400 times, 50 ms apart, which is about 20 s. Each round runs the main looper, so
     * posted UI work proceeds while other threads finish. It fails with what if the condition is
     * still false.
     */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Checks only the latest dialog. The result is null when that dialog is hidden or none of its
     * texts contains text.
     */
    static Dialog dialogWith(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        return AppStart.texts(dialog.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text)) ? dialog : null;
    }

    @Test
    public void addsACalAccountAndShowsItsCards() throws Exception {
        NewAccountActivity login = openCalLogin();
        login(login, "danalevi", "Dana2468");

        String added = login.getString(R.string.account_added_first_account);
        await("the account-added dialog", () -> dialogWith(added) != null);
        // The account is already saved before the dialog's OK is pressed.
        assertEquals(1, ccManager(login).getAccounts().size());
        ((AlertDialog) dialogWith(added)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the login screen closes", login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // Results are not delivered between screens here, so the test hands RESULT_OK back to each
        // opener: the chooser first, then main.
        shadowOf(chooser).receiveResult(loginIntent, Activity.RESULT_OK, null);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        shadowOf(main).receiveResult(chooseIntent, Activity.RESULT_OK, null);

        // the main screen shows the account's cards: last 4 digits, holder, and this month's charge of the data file
        View root = main.getWindow().getDecorView();
        // Uses the format the screen shows: shekel sign, grouping commas, at most two decimals,
        // and US symbols. For example, 1234.5 becomes "₪1,234.5".
        String charge = "₪" + new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US))
                .format(chargeThisMonth("5612"));
        await("card 5612 with this month's charge " + charge, () -> {
            List<String> texts = AppStart.texts(root);
            return texts.contains("5612") && texts.contains("דנה לוי") && texts.contains(charge);
        });
    }

    /** This month's charge of a card of stubs/data/cal.json: each payment falls on the card's pay day after it. */
    private static double chargeThisMonth(String last4) throws Exception {
        // Drops whole-line // comments, which JSON does not allow, before parsing.
        String json = Files.readString(Path.of("stubs/data/cal.json")).replaceAll("(?m)^//.*$", "");
        LocalDate today = LocalDate.now();
        double sum = 0;
        for (JsonElement user : new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("users")) {
            for (JsonElement bank : user.getAsJsonObject().getAsJsonArray("bankAccounts")) {
                for (JsonElement c : bank.getAsJsonObject().getAsJsonArray("cards")) {
                    JsonObject card = c.getAsJsonObject();
                    if (!card.get("last4").getAsString().equals(last4)) continue;
                    int payDay = card.get("payDay").getAsInt();
                    for (JsonElement t : card.getAsJsonArray("transactions")) {
                        JsonObject tx = t.getAsJsonObject();
                        // "month" is an offset from the current month. The day is clamped to the
                        // month's length, so 31 in a 30-day month becomes 30. A date after today
                        // is moved back to today.
                        LocalDate month = today.withDayOfMonth(1).plusMonths(tx.get("month").getAsInt());
                        LocalDate date = month.withDayOfMonth(Math.min(tx.get("day").getAsInt(), month.lengthOfMonth()));
                        if (date.isAfter(today)) date = today;
                        // The first payment falls in the same month when the day is on or before
                        // payDay, otherwise in the next month. For example, with payDay 10, a
                        // charge on 12 March is first paid in April.
                        YearMonth first = YearMonth.from(date.getDayOfMonth() <= payDay ? date : date.plusMonths(1));
                        // With no "payments" field there is one payment. "ils" is used before
                        // "amount" when present.
                        int n = tx.has("payments") ? tx.get("payments").getAsInt() : 1;
                        double ils = (tx.has("ils") ? tx.get("ils") : tx.get("amount")).getAsDouble();
                        // Each payment is rounded to hundredths, and the last one takes the rest
                        // so the payments add up to the total. For example, 100 in 3 payments
                        // gives 33.33, 33.33 and 34.34 minus 1, that is 33.34.
                        double each = Math.round(ils / n * 100) / 100.0;
                        for (int k = 1; k <= n; k++) {
                            // Only the payment that falls in the current month is added.
                            if (first.plusMonths(k - 1).equals(YearMonth.from(today))) {
                                sum += k < n ? each : ils - each * (n - 1);
                            }
                        }
                    }
                }
            }
        }
        // Rounding to hundredths removes floating-point drift left by the additions.
        return Math.round(sum * 100) / 100.0;
    }

    @Test
    public void checkingTheSavedPasswordAgainUpdatesTheAccount() throws Exception {
        NewAccountActivity login = openCalLogin();
        login(login, "danalevi", "Dana2468");
        String added = login.getString(R.string.account_added_first_account);
        await("the account-added dialog", () -> dialogWith(added) != null);
        ((AlertDialog) dialogWith(added)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // as the main screen opens it for an expired password: the saved password is checked at once
        Intent check = Henson.with(main).gotoNewAccountActivity().provider(CCProviderEnum.CAL)
                .setExistingAccount(ccManager(login).getAccounts().get(0)).setAttemptCheckCredentials(true).build();
        // The saved account comes from the manager the login screen used.
        NewAccountActivity recheck = Robolectric.buildActivity(NewAccountActivity.class, check).setup().get();
        String updated = recheck.getString(R.string.account_updated);
        await("the account-updated dialog", () -> dialogWith(updated) != null);
        ((AlertDialog) dialogWith(updated)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the screen closes", recheck::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(recheck).getResultCode());
    }

    @Test
    public void aWrongPasswordShowsTheErrorAndAddsNoAccount() throws Exception {
        NewAccountActivity login = openCalLogin();
        login(login, "danalevi", "wrong-password");

        // the app shows the provider's own message within its check-credentials error
        String error = login.getString(R.string.check_credentials_error, "שם משתמש או הסיסמא שהוזנו שגויים");
        await("the error dialog", () -> dialogWith(error) != null);
        assertTrue(ccManager(login).getAccounts().isEmpty());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void anEmptyFieldShowsItsMessageAndAddsNoAccount() throws Exception {
        NewAccountActivity login = openCalLogin();
        login(login, "danalevi", "");

        TextInputLayout password = login.findViewById(R.id.password_input_layout);
        // The empty field is caught as soon as the button is clicked, so no wait is needed.
        assertEquals(login.getString(R.string.please_fill_field), String.valueOf(password.getError()));
        // Lets any posted work run before checking that nothing was saved.
        ShadowLooper.idleMainLooper();
        assertTrue(ccManager(login).getAccounts().isEmpty());
        assertTrue(!login.isFinishing());
    }
}
