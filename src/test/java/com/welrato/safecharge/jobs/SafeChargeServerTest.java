package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.activities.NewVersionActivity;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.data.model.creditcard.AccountData;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.data.model.providers.data.MultiProviderResult;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.services.SCJobCreator;
import com.welrato.safecharge.services.fcm.SCFirebaseMessagingService;
import com.welrato.safecharge.services.notification.WorkerService;
import com.welrato.safecharge.services.sync.SCSyncJob;
import com.welrato.safecharge.start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.servers.SafeChargeServer;
import stubs.servers.StubServers;

/** Registration and push token, cloud sync of a Cal account, forced update on an unsupported version. */
@RunWith(RobolectricTestRunner.class)
public class SafeChargeServerTest {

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
     * Polls up to 400 times, 50 ms apart, so about 20 seconds. Each pass idles the main looper so
     * posted callbacks run. Fails with "what" if the condition still does not hold.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * getDeclaredField looks only at the runtime class, not its superclasses, and throws if the
     * field is not declared there.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The app starts; the registration work MainActivity asks for runs in WorkerService. */
    private static MainActivity startAndRunRegistration() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch().get();
        // MainActivity only asks for the service, and Robolectric does not run it. The test takes
        // the recorded intent and runs the service itself with flags 0 and startId 1.
        Intent work = shadowOf(main).getNextStartedService();
        assertNotNull("MainActivity starts the registration work", work);
        assertEquals(WorkerService.class.getName(), work.getComponent().getClassName());
        assertEquals("WORK_REGISTER_ANONYMOUS_USER_OR_UPDATE_TOKEN", work.getStringExtra("WORK_TYPE"));
        Robolectric.buildService(WorkerService.class, work).create().startCommand(0, 1);
        return main;
    }

    @Test
    public void registersAnAnonymousUserAndSendsThePushToken() throws Exception {
        // The token is delivered before the app starts so that the registration run sends it.
        Robolectric.buildService(SCFirebaseMessagingService.class).create().get().onNewToken("fcm-token-1");

        MainActivity main = startAndRunRegistration();
        SCApiService api = (SCApiService) field(main, "apiService");
        await("the user is registered and its token sent", api::isInitialized);

        SafeChargeServer.User user = servers.safeCharge.user(api.getUser().getUserId());
        assertNotNull("the server holds the user", user);
        assertEquals("android", user.registration.get("platform").getAsString());
        assertEquals("fcm", user.pushToken.get("type").getAsString());
        assertEquals("fcm-token-1", user.pushToken.get("token").getAsString());

        // a refreshed token is sent again for the same user
        Robolectric.buildService(SCFirebaseMessagingService.class).create().get().onNewToken("fcm-token-2");
        // A second registration run must send the refreshed token rather than register anew.
        startAndRunRegistration();
        await("the new token reaches the server", () -> user.pushToken.get("token").getAsString().equals("fcm-token-2"));
        // The same id still maps to the same server record, so no second user was created.
        assertEquals(user, servers.safeCharge.user(api.getUser().getUserId()));
    }

    @Test
    public void theSyncJobUploadsTheTransactionsOfTheCalCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent loginIntent = Henson.with(app).gotoNewAccountActivity().provider(CCProviderEnum.CAL).build();
        NewAccountActivity login = Robolectric.buildActivity(NewAccountActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.user_input)).setText("danalevi");
        ((TextView) login.findViewById(R.id.password_input)).setText("Dana2468");
        login.findViewById(R.id.add_account_btn).performClick();
        CCManager ccManager = (CCManager) field(login, "ccManager");
        await("the Cal account is added", () -> ccManager.getAccounts().size() == 1);

        // the job as android-job runs it: scheduled by the app, made by SCJobCreator, run off the main thread
        SCSyncJob.scheduleJobNow();
        // next() throws if the app scheduled no request under this tag.
        JobRequest request = JobManager.instance().getAllJobRequestsForTag("SC_SYNC_JOB").iterator().next();
        Job job = new SCJobCreator().create("SC_SYNC_JOB");
        // These Job methods are not public, so they are reached by reflection and made accessible
        // before the calls below.
        Method setRequest = Job.class.getDeclaredMethod("setRequest", JobRequest.class, android.os.Bundle.class);
        Method setContext = Job.class.getDeclaredMethod("setContext", android.content.Context.class);
        Method runJob = Job.class.getDeclaredMethod("runJob");
        for (Method m : new Method[]{setRequest, setContext, runJob}) m.setAccessible(true);
        setRequest.invoke(job, request, null);
        setContext.invoke(job, app);
        // Holds either the Job.Result or the exception thrown. Either one ends the wait, and an
        // exception then fails the equality below while showing it.
        AtomicReference<Object> result = new AtomicReference<>();
        // The job runs on its own thread while await keeps idling the main looper, so work the job
        // posts to the main thread can still run.
        Thread worker = new Thread(() -> {
            try {
                result.set(runJob.invoke(job));
            } catch (Exception e) {
                result.set(e);
            }
        });
        worker.start();
        await("the sync job ends", () -> result.get() != null);
        assertEquals(Job.Result.SUCCESS, result.get());

        // Takes the first server user with any uploads, so only one user is expected to have them.
        SafeChargeServer.User user = servers.safeCharge.users().stream()
                .filter(u -> !u.transactions.isEmpty()).findFirst().orElse(null);
        assertNotNull("the server holds the uploads", user);
        AtomicReference<MultiProviderResult<AccountData>> cards = new AtomicReference<>();
        ccManager.getCardsInternal(true, true).subscribe(cards::set);
        await("the cards", () -> cards.get() != null);
        List<String> merchants = new ArrayList<>();
        int cardCount = 0;
        for (ProviderResult<AccountData> account : cards.get().getSuccessfulResults()) {
            for (CreditCard card : account.getResult().getCreditCards()) {
                cardCount++;
                MonthYear month = card.getNextChargeMonthYear();
                // Six months back from each card's next charge month. Each is uploaded under
                // "account id/card id/month number".
                for (int i = 0; i < 6; i++, month = month.previousMonthYear()) {
                    String key = account.getAccount().getId() + "/" + card.getId() + "/" + month.toNumber();
                    JsonObject sent = user.transactions.get(key);
                    assertNotNull("uploaded " + key, sent);
                    for (JsonElement t : sent.getAsJsonObject("credit_card").getAsJsonObject("transactions_data")
                            .getAsJsonArray("transactions")) {
                        merchants.add(t.getAsJsonObject().get("merchant_name").getAsString());
                    }
                }
            }
        }
        assertEquals(2, cardCount);
        // 2 cards times 6 months gives 12, so the server holds exactly the checked keys and no
        // others.
        assertEquals(12, user.transactions.size());
        assertTrue(merchants.toString(), merchants.contains("שופרסל דיל רמת אביב"));
        assertTrue(user.syncStatus.get("fully_synced").getAsBoolean());
    }

    @Test
    public void anUnsupportedVersionOpensTheNewVersionScreen() throws Exception {
        // The server is shared by all tests in the class, so the minimum is restored in finally
        // even if the test fails.
        servers.safeCharge.minClientVersion = 19700;
        try {
            startAndRunRegistration();
            Application app = RuntimeEnvironment.getApplication();
            AtomicReference<Intent> opened = new AtomicReference<>();
            await("the new-version screen is opened", () -> {
                // Started activities are drained one by one until a NewVersionActivity intent
                // shows up. Any others are skipped.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && NewVersionActivity.class.getName().equals(next.getComponent().getClassName())) {
                    opened.set(next);
                }
                return opened.get() != null;
            });
            Activity screen = Robolectric.buildActivity(NewVersionActivity.class, opened.get()).setup().get();
            assertTrue(!screen.isFinishing());
        } finally {
            servers.safeCharge.minClientVersion = 19000;
        }
    }
}
