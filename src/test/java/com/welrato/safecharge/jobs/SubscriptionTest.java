package com.welrato.safecharge.jobs;

import static com.welrato.safecharge.jobs.TransactionNotificationTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.ExportPreviewActivity;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.activities.SettingsActivity;
import com.welrato.safecharge.activities.SubscriptionActivity;
import com.welrato.safecharge.data.billing.IAPSubscription;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.services.notification.WorkerService;
import com.welrato.safecharge.start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.time.Instant;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Date;

import stubs.servers.StubServers;

/** The subscription screen shows the stand-in server's trial or the plan billing holds; plans are bought through billing. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * Shared by every test in the class; started once before the first test and stopped after the
     * last.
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

    /** Moves the stand-in's registration dates (the trial counts from them) days back. */
    private static void registeredDaysAgo(int days) {
        // This changes every user on the server. The trial is 30 days from registeredAt, so 26
        // days back leaves 4 days and 31 days back is expired.
        servers.safeCharge.users().forEach(u -> u.registeredAt = Instant.now().minus(Duration.ofDays(days)));
    }

    private static <T extends Activity> T open(Class<T> type) {
        // This takes the next activity started anywhere in the application. Callers must first
        // consume any earlier started activity, or the class-name check fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent so its extras reach it, and setup()
        // drives it up to resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the app's start (the user registers, then registered runs): Settings from the menu, then its subscription row. */
    private static SubscriptionActivity openSubscription(Runnable registered) throws Exception {
        MainActivity main = (MainActivity) AppStart.launch().get();
        // The service start MainActivity asked for is run here by hand with start id 1. Without it
        // the user is never registered and the await below times out.
        Robolectric.buildService(WorkerService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        SCApiService api = (SCApiService) TransactionNotificationTest.field(main, "apiService");
        // registered must run after this, because before registration the server holds no user to
        // change.
        await("the user is registered", api::isUserRegistered);
        registered.run();
        shadowOf(main).getNextStartedActivity(); // with no account the app opens the add-account screen
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
        SettingsActivity settings = open(SettingsActivity.class);
        // click() idles the looper, so the subscription screen's start is queued before open()
        // reads it.
        click(settings.findViewById(R.id.subscription_container));
        return open(SubscriptionActivity.class);
    }

    /** Clicks and lets the main looper run what the click posted (ButterKnife takes clicks again after it). */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String status(Activity activity) {
        // Idling first lets posted UI updates land before the text is read.
        ShadowLooper.idleMainLooper();
        return ((TextView) activity.findViewById(R.id.subscription_status)).getText().toString();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns "" when there is no dialog or it is dismissed, so polling contains() checks keep
        // waiting instead of throwing.
        return dialog == null || !dialog.isShowing() ? "" : String.join("\n", AppStart.texts(dialog.getWindow().getDecorView()));
    }

    /** Only the indicator {@code shown} (0: none) says "active". */
    private static void assertActive(Activity activity, int shown) {
        // Each indicator is checked both ways: only the one named is visible. With 0, which
        // matches no id, all three must be hidden.
        for (int id : new int[]{R.id.regular_active_indicator, R.id.gold_active_indicator, R.id.platinum_active_indicator}) {
            assertEquals(id == shown, activity.findViewById(id).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void theTrialDaysLeftCountFromRegistrationAndAPlanIsBoughtThroughBilling() throws Exception {
        SubscriptionActivity subscription = openSubscription(() -> registeredDaysAgo(26)); // trial of 30 days
        // 30 trial days minus 26 elapsed gives the 4 expected here.
        String daysLeft = subscription.getString(R.string.subscription_time_left, 4);
        await("the days left", () -> daysLeft.equals(status(subscription)));
        assertActive(subscription, 0);

        click(subscription.findViewById(R.id.subscription_gold_container));
        await("no store: the purchase fails", () -> dialogText().contains(subscription.getString(R.string.subscription_purchase_failed)));
        // Dismissing matters because dialogText() reads the latest dialog, and a failure dialog
        // left showing would still match later checks.
        ShadowDialog.getLatestDialog().dismiss();
        assertActive(subscription, 0);

        click(subscription.findViewById(R.id.contact_us_btn));
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail must be addressed to the feedback address and nothing else.
        assertArrayEquals(new String[]{subscription.getString(R.string.feedback_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void anExpiredTrialIsShownAndTheMainScreenSendsToTheSubscriptionScreen() throws Exception {
        TransactionNotificationTest.addCalAccount(() -> registeredDaysAgo(31));
        // Discards every activity started so far, so open() below sees only what the dialog button
        // starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        String expired = RuntimeEnvironment.getApplication().getString(R.string.subscription_expired);
        await("the main screen asks for a subscription", () -> dialogText().contains(expired));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        SubscriptionActivity subscription = open(SubscriptionActivity.class);
        await("the expired text", () -> expired.equals(status(subscription)));
        assertActive(subscription, 0);

        // export needs a bought plan
        YearMonth month = YearMonth.now();
        Intent exportIntent = Henson.with(subscription).gotoExportData()
                .selection(new ArrayList<>(List.of(month.getYear() * 100 + month.getMonthValue()))).build();
        ExportPreviewActivity preview = Robolectric.buildActivity(ExportPreviewActivity.class, exportIntent).setup().get();
        TextView text = preview.findViewById(R.id.export_preview_text);
        String required = preview.getString(R.string.export_preview_subscription_required);
        await("export refused", () -> required.equals(text.getText().toString()));
        // The export button must also be disabled, not only the text changed.
        assertFalse(preview.findViewById(R.id.export_btn).isEnabled());
    }

    @Test
    public void aPurchaseTheTestSetsShowsItsPlanActiveAfterTheTrial() throws Exception {
        // This is set statically before launch so the app reads it on start. The finally clears it
        // so the Gold plan does not leak into later tests in the same JVM.
        BillingProcessor.setTestPurchase(IAPSubscription.GOLD.getProductId(), new Date(), true);
        try {
            SubscriptionActivity subscription = openSubscription(() -> registeredDaysAgo(31));
            String gold = subscription.getString(R.string.subscription_status_gold_text);
            await("the gold plan", () -> gold.equals(status(subscription)));
            assertActive(subscription, R.id.gold_active_indicator);
        } finally {
            BillingProcessor.setTestPurchase(IAPSubscription.GOLD.getProductId(), null, false);
        }
    }

    @Test
    public void aUserTheServerAnswersPrivilegedHasPlatinumAfterTheTrial() throws Exception {
        SubscriptionActivity subscription = openSubscription(() -> {
            registeredDaysAgo(31);
            // The trial is over, so platinum can only come from the privileged flag the server now
            // reports.
            servers.safeCharge.users().forEach(u -> u.privileged = true);
        });
        String platinum = subscription.getString(R.string.subscription_status_platinum_text);
        await("the platinum plan", () -> platinum.equals(status(subscription)));
        assertActive(subscription, R.id.platinum_active_indicator);
    }
}
