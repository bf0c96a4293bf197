package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.ExportPreviewActivity;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.activities.SettingsActivity;
import com.welrato.safecharge.activities.SubscriptionActivity;
import com.welrato.safecharge.data.billing.IAPSubscription;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.services.notification.WorkerService;
import com.welrato.safecharge.start.AppStart;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;

import stubs.servers.StubServers;

/** J22: the subscription screen shows the trial the SafeCharge server counts from registration, or a bought plan. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    private static StubServers servers;

    @BeforeClass
    public static void startServers() {
        servers = StubServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void dropPurchase() {
        BillingProcessor.setTestPurchase(IAPSubscription.PLATINUM.getProductId(), null, false);
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Starts the app, lets it register with the SafeCharge server, and dates the registration days ago. */
    private static MainActivity startRegisteredDaysAgo(int days) throws Exception {
        MainActivity main = (MainActivity) AppStart.launch().get();
        Intent work = shadowOf(main).getNextStartedService();
        Robolectric.buildService(WorkerService.class, work).create().startCommand(0, 1);
        SCApiService api = (SCApiService) field(main, "apiService");
        await("the user is registered", api::isInitialized);
        servers.safeCharge.user(api.getUser().getUserId()).registeredAt = Instant.now().minus(Duration.ofDays(days));
        return main;
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && !type.getName().equals(next.getComponent().getClassName()));
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Main menu → Settings → the subscription row. */
    private static SubscriptionActivity openSubscription(MainActivity main) {
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
        SettingsActivity settings = next(main, SettingsActivity.class);
        settings.findViewById(R.id.subscription_container).performClick();
        return next(settings, SubscriptionActivity.class);
    }

    private static void awaitStatus(SubscriptionActivity screen, String text) throws InterruptedException {
        TextView status = screen.findViewById(R.id.subscription_status);
        await("status " + text, () -> text.equals(status.getText().toString()));
    }

    @Test
    public void theTrialCountsItsDaysFromTheRegistration() throws Exception {
        SubscriptionActivity screen = openSubscription(startRegisteredDaysAgo(10));
        // the data file's trialDays are 30
        awaitStatus(screen, screen.getString(R.string.subscription_time_left, 20));
        for (int id : new int[]{R.id.regular_active_indicator, R.id.gold_active_indicator, R.id.platinum_active_indicator}) {
            assertEquals(View.GONE, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void anExpiredTrialIsShownAndClosesWhatItGates() throws Exception {
        MainActivity main = startRegisteredDaysAgo(31);

        // with an account, the main screen asks to subscribe once the trial is over
        Intent loginIntent = Henson.with(main).gotoNewAccountActivity().provider(CCProviderEnum.CAL).build();
        NewAccountActivity login = Robolectric.buildActivity(NewAccountActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.user_input)).setText("danalevi");
        ((TextView) login.findViewById(R.id.password_input)).setText("Dana2468");
        login.findViewById(R.id.add_account_btn).performClick();
        String expired = main.getString(R.string.subscription_expired);
        String asked = main.getString(R.string.subscription_dialog_message, expired);
        Dialog[] dialog = new Dialog[1];
        await("the subscription dialog", () -> (dialog[0] = ShadowDialog.getLatestDialog()) != null && dialog[0].isShowing()
                && AppStart.texts(dialog[0].getWindow().getDecorView()).contains(asked));
        ((AlertDialog) dialog[0]).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        awaitStatus(next(main, SubscriptionActivity.class), expired);

        // export needs a bought plan
        Intent exportIntent = Henson.with(main).gotoExportData().selection(new ArrayList<>(Arrays.asList(202611))).build();
        ExportPreviewActivity preview = Robolectric.buildActivity(ExportPreviewActivity.class, exportIntent).setup().get();
        TextView text = preview.findViewById(R.id.export_preview_text);
        String required = preview.getString(R.string.export_preview_subscription_required);
        await("export refused", () -> required.equals(text.getText().toString()));
        assertFalse(preview.findViewById(R.id.export_btn).isEnabled());
    }

    @Test
    public void aBoughtPlanIsShownActive() throws Exception {
        BillingProcessor.setTestPurchase(IAPSubscription.PLATINUM.getProductId(), new Date(), true);
        SubscriptionActivity screen = openSubscription(startRegisteredDaysAgo(31));
        awaitStatus(screen, screen.getString(R.string.subscription_status_platinum_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.platinum_active_indicator).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.gold_active_indicator).getVisibility());
    }
}
