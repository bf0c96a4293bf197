package com.welrato.safecharge.jobs;

import static com.welrato.safecharge.jobs.TransactionNotificationTest.addCalAccount;
import static com.welrato.safecharge.jobs.TransactionNotificationTest.await;
import static com.welrato.safecharge.jobs.TransactionNotificationTest.deviceAtNoon;
import static com.welrato.safecharge.jobs.TransactionNotificationTest.field;
import static com.welrato.safecharge.jobs.TransactionNotificationTest.runJob;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.google.firebase.messaging.RemoteMessage;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.services.RescheduleGcmTaskService;
import com.welrato.safecharge.services.fcm.SCFirebaseMessagingService;
import com.welrato.safecharge.services.notification.WorkerService;
import com.welrato.safecharge.start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubs.servers.StubServers;

/**
 * A "transactions" push schedules the transactions job when the last check is 18 hours old; a Play-services
 * update reschedules it; the registered user is identified to analytics.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    private static StubServers servers;

    @BeforeClass
    public static void startServers() {
        deviceAtNoon();
        servers = StubServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    private static int scheduled(String tag) {
        return JobManager.instance().getAllJobRequestsForTag(tag).size();
    }

    private static void push(String checkForTransactions) {
        Robolectric.buildService(SCFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage(Map.of("type", "transactions", "check_for_transactions", checkForTransactions)));
    }

    @Test
    public void aTransactionsPushSchedulesTheJobOnlyWhenTheLastCheckIsOld() throws Exception {
        addCalAccount();
        // the periodic job the account scheduled is lost (an app or Play-services update) and rescheduled
        JobManager.instance().cancelAllForTag("TRNO_JOB");
        Robolectric.buildService(RescheduleGcmTaskService.class).create().get().onInitializeTasks();
        assertEquals(1, scheduled("TRNO_JOB"));

        push("false");
        assertEquals(0, scheduled("TRNO_JOB_NEAR_IMMEDIATE"));
        push("true"); // no check yet
        assertEquals(1, scheduled("TRNO_JOB_NEAR_IMMEDIATE"));
        assertEquals(Job.Result.SUCCESS, runJob("TRNO_JOB_NEAR_IMMEDIATE"));
        assertEquals(0, scheduled("TRNO_JOB_NEAR_IMMEDIATE"));
        push("true"); // checked just now
        assertEquals(0, scheduled("TRNO_JOB_NEAR_IMMEDIATE"));
    }

    @Test
    public void theRegisteredUserIsIdentifiedToAnalytics() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch().get();
        Robolectric.buildService(WorkerService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        SCApiService api = (SCApiService) field(main, "apiService");
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(main, main.getString(R.string.mixpanel_token));
        await("the user is identified", () -> api.isUserRegistered() && api.getUser().getUserId().equals(mixpanel.getDistinctId()));
    }
}
