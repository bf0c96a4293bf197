package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.ChooseProviderActivity;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.activities.SmsConfirmActivity;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.servers.StubServers;

/** Adding a Leumi Card account from the provider list, with and without SMS confirmation. */
@RunWith(RobolectricTestRunner.class)
public class AddLeumiCardAccountTest {
    static {
        // Runs once when the class loads. The servers are never stopped here.
        StubServers.start();
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("waited for " + what, done.getAsBoolean());
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Chooses Leumi Card on the provider list, logs in with the user's name, id and password. */
    private static NewAccountActivity logIn(ChooseProviderActivity choose, String user, String id, String password) {
        RecyclerView list = choose.findViewById(R.id.providers_list);
        list.measure(0, 0);
        // Rows exist only after layout. The row's position is the enum's ordinal.
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(CCProviderEnum.LEUMI_CARD.ordinal()).itemView.performClick();
        NewAccountActivity account = open(choose, NewAccountActivity.class);
        // Dismisses every showing dialog, not only the latest, before typing.
        dismissDialogs();
        type(account, R.id.user_input, user);
        type(account, R.id.id_input, id);
        type(account, R.id.password_input, password);
        account.findViewById(R.id.add_account_btn).performClick();
        return account;
    }

    private static void dismissDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
        ShadowLooper.idleMainLooper();
    }

    private static Dialog shownDialog(Activity owner) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.getOwnerActivity() == owner ? d : null;
    }

    private static ChooseProviderActivity chooseProvider() throws Exception {
        Activity main = AppStart.launch().get();
        return open(main, ChooseProviderActivity.class);
    }

    private static void pressOk(Dialog dialog) {
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The account is saved: "account added" comes up; its OK ends the screen with RESULT_OK. */
    private static void awaitSaved(NewAccountActivity account) throws InterruptedException {
        await("account added", () -> dialogSays(account.getString(R.string.account_added_first_account)));
        pressOk(ShadowDialog.getLatestDialog());
        await("account screen done", account::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
    }

    private static boolean dialogSays(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Uses startsWith because a dialog text may carry more after the message.
        return d != null && d.isShowing()
                && AppStart.texts(d.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(text));
    }

    @Test
    public void addsAccountAndItsCardsComeUp() throws Exception {
        ChooseProviderActivity choose = chooseProvider();
        NewAccountActivity account = logIn(choose, "moshe.a", "023456783", "Moshe2468");

        awaitSaved(account);
        // account.getIntent() is the intent the chooser started it with.
        shadowOf(choose).receiveResult(account.getIntent(), Activity.RESULT_OK, null);
        assertTrue(choose.isFinishing());

        // A new main screen is built to show the saved account's cards.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await("cards shown", () -> AppStart.texts(main.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("3344"))
                && AppStart.texts(main.getWindow().getDecorView()).stream().anyMatch(t -> t.equals("אברהם משה")));
    }

    @Test
    public void confirmsByTheSmsCode() throws Exception {
        NewAccountActivity account = logIn(chooseProvider(), "noa.sh", "040556672", "Noa13579");
        await("asked to confirm by SMS", () -> dialogSays(account.getString(R.string.please_confirm_account_by_sms)));
        pressOk(ShadowDialog.getLatestDialog());

        // Peeking leaves the intent queued, so open() below still consumes it. 100 is the request
        // code the result must come back under.
        Intent smsIntent = shadowOf(account).peekNextStartedActivityForResult().intent;
        assertEquals(100, shadowOf(account).peekNextStartedActivityForResult().requestCode);
        SmsConfirmActivity sms = open(account, SmsConfirmActivity.class);
        Button submit = sms.findViewById(R.id.submit_btn);
        // The submit button is enabled once the code has been sent.
        await("code sent", submit::isEnabled);

        TextInputLayout codeLayout = sms.findViewById(R.id.sms_code_input_layout);
        type(sms, R.id.sms_code_input, "111111");
        submit.performClick();
        // A wrong code sets an error on the field and keeps the screen open.
        await("wrong code refused", () -> codeLayout.getError() != null);
        assertTrue(codeLayout.getError().toString(), codeLayout.getError().toString().endsWith("הקוד שהוזן שגוי"));
        assertFalse(sms.isFinishing());

        type(sms, R.id.sms_code_input, "482913");
        submit.performClick();
        await("confirmed", sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        // Handing the result back lets the account screen go on to save the account.
        shadowOf(account).receiveResult(smsIntent, Activity.RESULT_OK, null);
        awaitSaved(account);
    }
}
