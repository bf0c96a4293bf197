package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.activities.SettingsActivity;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.creditcard.ApprovalState;
import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;
import com.welrato.safecharge.data.user.UserData;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.services.notification.WorkerService;
import com.welrato.safecharge.start.AppStart;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.servers.StubServers;

/**
 * The transactions job notifies a card's new transaction, "mark approved" approves it; a refused password is
 * notified; after the trial nothing is.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionNotificationTest {

    private static StubServers servers;

    @BeforeClass
    public static void startServers() {
        // Set before the servers start, and again before each test in deviceZone, because the hour
        // may change during the run.
        deviceAtNoon();
        servers = StubServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /** The job checks only between 08 and 21 o'clock: the device is in a zone where it is now noon. */
    @Before
    public void deviceZone() {
        deviceAtNoon();
    }

    static void deviceAtNoon() {
        // The offset is 12 minus the UTC hour: at 15 UTC it is −3, giving local 12. UTC hours 0 to
        // 23 give +12 down to −11, within ZoneOffset's ±18. Minutes are kept, so local time falls
        // between 12:00 and 12:59. The default zone is JVM-wide.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }

    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The wait is at most 1200 × 50 ms, about 60 s. The condition is checked once more
        // afterwards, so the assertion reports the final state.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, so a field moved
        // to a superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static CCManager addCalAccount() throws Exception {
        return addCalAccount(() -> { });
    }

    /** From the app's start (which registers the user, whose trial starts: then registered runs) a Cal account is added. */
    static CCManager addCalAccount(Runnable registered) throws Exception {
        MainActivity main = (MainActivity) AppStart.launch().get();
        Robolectric.buildService(WorkerService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
        SCApiService api = (SCApiService) field(main, "apiService");
        await("the user is registered", api::isUserRegistered);
        // Runs after registration and before the account is added, so changes to the server's
        // users apply to the registered user from the first sync.
        registered.run();
        Application app = RuntimeEnvironment.getApplication();
        Intent loginIntent = Henson.with(app).gotoNewAccountActivity().provider(CCProviderEnum.CAL).build();
        NewAccountActivity login = Robolectric.buildActivity(NewAccountActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.user_input)).setText("danalevi");
        ((TextView) login.findViewById(R.id.password_input)).setText("Dana2468");
        login.findViewById(R.id.add_account_btn).performClick();
        CCManager ccManager = (CCManager) field(login, "ccManager");
        // The add completes asynchronously. Exactly one account assumes each test starts with no
        // accounts.
        await("the Cal account is added", () -> ccManager.getAccounts().size() == 1);
        return ccManager;
    }

    /** Runs the app's scheduled job of the tag as android-job's PlatformJobService does, off the main thread. */
    static Job.Result runJob(String tag) throws Exception {
        // Takes the first request with the tag; next() throws NoSuchElementException if the app
        // scheduled none.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag(tag).iterator().next();
        JobProxy.Common common = new JobProxy.Common(Robolectric.setupService(PlatformJobService.class),
                new JobCat("test"), request.getJobId());
        AtomicReference<JobRequest> pending = new AtomicReference<>();
        // updateAndGet keeps the first non-null request, so getPendingRequest is not called again
        // once it has returned one.
        await("the job " + tag + " may start", () -> pending.updateAndGet(p -> p != null ? p : common.getPendingRequest(true, true)) != null);
        AtomicReference<Job.Result> result = new AtomicReference<>();
        // The job runs on its own thread while await keeps idling the main looper, so anything the
        // job posts to the main thread can run.
        new Thread(() -> result.set(common.executeJobRequest(pending.get(), null))).start();
        await("the job " + tag + " ends", () -> result.get() != null);
        return result.get();
    }

    static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void theJobNotifiesANewTransactionAndMarkApprovedApprovesIt() throws Exception {
        addCalAccount();
        assertEquals(Job.Result.SUCCESS, runJob("TRNO_JOB")); // nothing new since the account was added

        servers.cal.addTransaction("5612", new JsonParser().parse(
                "{\"month\": 0, \"day\": 31, \"merchant\": \"קפה גרג הרצליה\", \"amount\": 38.50, \"sector\": \"מסעדות ובתי קפה\"}").getAsJsonObject());
        assertEquals(Job.Result.SUCCESS, runJob("TRNO_JOB"));
        await("one notification", () -> shadowOf(notifications()).size() == 1);
        Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
        assertTrue(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("קפה גרג הרצליה"));

        // The first action is "mark approved". Its saved intent is handed straight to the service
        // below.
        Intent approve = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        List<Transaction> transactions = Parcels.unwrap(approve.getParcelableExtra("EXTRA_TRANSACTIONS"));
        assertEquals(1, transactions.size());
        Transaction t = transactions.get(0);
        WorkerService worker = Robolectric.buildService(WorkerService.class, approve).create().startCommand(0, 1).get();
        UserData userData = (UserData) field(worker, "userData");
        await("the transaction is approved", () -> userData.getTransactions(t.getCardId(), t.getChargeMonthYear())
                .get(t.getId()).getApprovalState() == ApprovalState.APPROVED);
        // Approving also removes the transaction's notification.
        await("its notification is cleared", () -> shadowOf(notifications()).size() == 0);
    }

    @Test
    public void aPasswordTheProviderNowRefusesIsNotifiedAndOpensSettings() throws Exception {
        CCManager ccManager = addCalAccount();
        // The server now refuses the stored password. The finally restores it so later tests can
        // log in.
        servers.cal.setPassword("danalevi", "Dana1357");
        try {
            assertEquals(Job.Result.SUCCESS, runJob("TRNO_JOB"));
            Application app = RuntimeEnvironment.getApplication();
            String title = app.getString(R.string.notification_account_problem_title, ccManager.getAccounts().get(0).getName());
            await("the account-problem notification", () -> shadowOf(notifications()).size() == 1);
            Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
            assertEquals(title, String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
            assertTrue(notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()
                    .endsWith(app.getString(ErrorCode.INVALID_CREDENTIALS.getSimpleName())));
            Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
            // The content intent opens a stack of activities; the last one, on top, must be
            // Settings.
            assertEquals(SettingsActivity.class.getName(), opens[opens.length - 1].getComponent().getClassName());
        } finally {
            servers.cal.setPassword("danalevi", "Dana2468");
        }
    }

    /** The refused password the job met shows on the main screen's card; its action fixes the account. */
    @Test
    public void theCardsErrorActionEditsTheAccountAndTheCardsComeBack() throws Exception {
        CCManager ccManager = addCalAccount();
        servers.cal.setPassword("danalevi", "Dana1357");
        try {
            assertEquals(Job.Result.SUCCESS, runJob("TRNO_JOB"));
            Activity main = AppStart.launch().get();
            String label = main.getString(R.string.edit_account);
            ArrayList<View> actions = new ArrayList<>();
            await("the card's error action", () -> {
                main.getWindow().getDecorView().findViewsWithText(actions, label, View.FIND_VIEWS_WITH_TEXT);
                return !actions.isEmpty();
            });
            // While the account is in error, its card's transactions are not shown.
            assertTrue(!AppStart.texts(main.getWindow().getDecorView()).contains("5612"));
            actions.get(0).performClick();
            // peek leaves the intent queued for the next step, and the same intent is later given
            // to receiveResult to match the request.
            Intent editIntent = shadowOf(main).peekNextStartedActivity();
            NewAccountActivity edit = SettingsTest.open(main, NewAccountActivity.class);
            assertEquals("danalevi", ((TextView) edit.findViewById(R.id.user_input)).getText().toString());
            ((TextView) edit.findViewById(R.id.password_input)).setText("Dana1357");
            edit.findViewById(R.id.add_account_btn).performClick();
            String updated = edit.getString(R.string.account_updated);
            await("the account-updated dialog", () -> AddCalAccountTest.dialogWith(updated) != null);
            ((AlertDialog) AddCalAccountTest.dialogWith(updated)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            await("the account screen closes", edit::isFinishing);
            // The edit screen's result is delivered to the main screen by hand.
            shadowOf(main).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
            await("the card is back", () -> AppStart.texts(main.getWindow().getDecorView()).contains("5612"));
            assertEquals("Dana1357", ccManager.getAccounts().get(0).getCredentials().getPassword());
        } finally {
            servers.cal.setPassword("danalevi", "Dana2468");
        }
    }

    @Test
    public void noNewTransactionIsNotifiedOnceTheTrialIsOver() throws Exception {
        // 31 days after registration the 30-day trial is over.
        addCalAccount(() -> servers.safeCharge.users().forEach(u -> u.registeredAt = Instant.now().minus(Duration.ofDays(31))));
        // The first run records what already exists, so the transaction added next is the only new
        // one.
        assertEquals(Job.Result.SUCCESS, runJob("TRNO_JOB"));
        servers.cal.addTransaction("5612", new JsonParser().parse(
                "{\"month\": 0, \"day\": 31, \"merchant\": \"פיצה האט\", \"amount\": 72.00}").getAsJsonObject());
        assertEquals(Job.Result.SUCCESS, runJob("TRNO_JOB"));
        // Absence cannot be awaited, so this idles for about 3 s (60 × 50 ms), giving a late
        // notification time to appear before the count is checked.
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals(0, shadowOf(notifications()).size());
    }
}
