package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.ChooseProviderActivity;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.Charge;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.network.ccproviders.isracard.isracard.rest.IsraCardRestInterface;
import com.welrato.safecharge.start.AppStart;

import org.junit.BeforeClass;
import org.threeten.bp.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;

import stubs.servers.StubServers;

/** Adding an Isracard (and an American Express) account from the app's first screen, against the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
public class AddIsracardAccountTest {

    @BeforeClass
    public static void startStandIns() {
        StubServers.start();
    }

    /** The intent each screen was opened with, to hand its result back to the screen that opened it */
    private static final Map<Class<?>, Intent> STARTED = new HashMap<>();

    @Test
    public void addsAnIsracardAccountAndShowsItsCards_wrongDigitsAddNothing() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch().get();
        ChooseProviderActivity choose = open(main, ChooseProviderActivity.class);
        NewAccountActivity newAccount = chooseProvider(choose, CCProviderEnum.ISRACARD);
        CCManager ccManager = ccManager(newAccount);

        // wrong last six digits: the gateway's message, no account
        logIn(newAccount, "036512341", "999999", "Yossi2468");
        waitFor(() -> dialogText().contains("אחד מפרטי הזיהוי אינו תקין"));
        assertTrue(dialogText(), dialogText().contains("לא ניתן לאמת את פרטי הכניסה"));
        assertTrue(ccManager.getAccounts().isEmpty());
        ShadowDialog.getLatestDialog().dismiss();

        logIn(newAccount, "036512341", "451234", "Yossi2468");
        waitFor(() -> !ccManager.getAccounts().isEmpty());
        finishAdding(main, choose, newAccount);
        CCAccount account = ccManager.getAccounts().get(0);
        assertEquals(CCProviderEnum.ISRACARD, account.getCCProvider());

        List<CreditCard> cards = cards(ccManager);
        List<String> last4 = cards.stream().map(CreditCard::getLast4Dig).collect(Collectors.toList());
        assertTrue(last4.toString(), last4.contains("1234") && last4.contains("8890"));
        assertShowsThisMonthsCharge(main, cards.get(last4.indexOf("1234")));
    }

    @Test
    public void addsAnAmericanExpressAccountOverTheSameGateway() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch().get();
        ChooseProviderActivity choose = open(main, ChooseProviderActivity.class);
        NewAccountActivity newAccount = chooseProvider(choose, CCProviderEnum.AMERICAN_EXPRESS);
        CCManager ccManager = ccManager(newAccount);

        logIn(newAccount, "031223340", "210457", "Michal1357");
        waitFor(() -> !ccManager.getAccounts().isEmpty());
        finishAdding(main, choose, newAccount);
        assertEquals(CCProviderEnum.AMERICAN_EXPRESS, ccManager.getAccounts().get(0).getCCProvider());

        List<CreditCard> cards = cards(ccManager);
        assertEquals(1, cards.size());
        assertEquals("0457", cards.get(0).getLast4Dig());
        assertShowsThisMonthsCharge(main, cards.get(0));
    }

    /** The gateway's client pins the bundled certificates to its host: a trusted chain without one of them is refused there. */
    @Test
    public void theGatewayClientRefusesACertificateItDoesNotPin() throws Exception {
        String host = "pmobproxy.isracard.co.il";
        CertificatePinner pinner = IsraCardRestInterface.Creator.createHttpClient(RuntimeEnvironment.getApplication(), host).certificatePinner();
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init((KeyStore) null);
        Certificate trustedRoot = ((X509TrustManager) trust.getTrustManagers()[0]).getAcceptedIssuers()[0];

        SSLPeerUnverifiedException refused = assertThrows(SSLPeerUnverifiedException.class,
                () -> pinner.check(host, Collections.singletonList(trustedRoot)));
        assertTrue(refused.getMessage(), refused.getMessage().startsWith("Certificate pinning failure"));
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        STARTED.put(type, next);
        T activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static NewAccountActivity chooseProvider(ChooseProviderActivity choose, CCProviderEnum provider) {
        RecyclerView list = choose.findViewById(R.id.providers_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        list.findViewHolderForAdapterPosition(provider.ordinal()).itemView.performClick();
        NewAccountActivity newAccount = open(choose, NewAccountActivity.class);
        Dialog note = ShadowDialog.getLatestDialog();
        if (note != null && note.isShowing()) {
            note.dismiss();
        }
        return newAccount;
    }

    private static void logIn(NewAccountActivity activity, String id, String last6, String password) {
        ((EditText) activity.findViewById(R.id.id_input)).setText(id);
        ((EditText) activity.findViewById(R.id.cc_last_6_digits_input)).setText(last6);
        ((EditText) activity.findViewById(R.id.password_input)).setText(password);
        activity.findViewById(R.id.add_account_btn).performClick();
    }

    /** The "account added" dialog's button, then each screen hands RESULT_OK back to the one that opened it. */
    private static void finishAdding(MainActivity main, ChooseProviderActivity choose, NewAccountActivity newAccount) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(newAccount::isFinishing);
        shadowOf(choose).receiveResult(STARTED.get(NewAccountActivity.class), Activity.RESULT_OK, null);
        assertTrue(choose.isFinishing());
        shadowOf(main).receiveResult(STARTED.get(ChooseProviderActivity.class), Activity.RESULT_OK, null);
    }

    /** The main screen's card shows the card's last four digits and the sum of its charge of this month. */
    private static void assertShowsThisMonthsCharge(MainActivity main, CreditCard card) throws Exception {
        LocalDate today = LocalDate.now();
        Charge charge = card.getMonthsCharges().stream()
                .filter(c -> c.isPayDayCharge() && c.getDate().getYear() == today.getYear() && c.getDate().getMonthValue() == today.getMonthValue())
                .findFirst().orElseThrow(() -> new AssertionError(card.getMonthsCharges().toString()));
        String sum = String.format(Locale.US, "₪%,.2f", charge.getSum().getAmount());
        List<String> texts = waitForTexts(main, sum);
        assertTrue(texts.toString(), texts.contains(card.getLast4Dig()));
    }

    private static List<CreditCard> cards(CCManager ccManager) throws Exception {
        AtomicReference<MultiProviderResult<AccountData>> cards = new AtomicReference<>();
        ccManager.getCards(false).first().subscribe(cards::set);
        waitFor(() -> cards.get() != null);
        return cards.get().getSuccessfulResults().stream()
                .flatMap(r -> r.getResult().getCreditCards().stream())
                .collect(Collectors.toList());
    }

    private static List<String> waitForTexts(Activity activity, String wanted) throws Exception {
        waitFor(() -> AppStart.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(wanted)));
        return AppStart.texts(activity.getWindow().getDecorView());
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join("\n", AppStart.texts(dialog.getWindow().getDecorView()));
    }

    private static CCManager ccManager(NewAccountActivity activity) throws Exception {
        Field field = NewAccountActivity.class.getDeclaredField("ccManager");
        field.setAccessible(true);
        return (CCManager) field.get(activity);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("timed out; dialog: " + dialogText(), condition.getAsBoolean());
    }
}
