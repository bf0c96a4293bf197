package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.google.firebase.messaging.RemoteMessage;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.activities.OffersArchiveActivity;
import com.welrato.safecharge.activities.WebViewActivity;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.fragments.startup_dialogs.OfferConfirmDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.OfferDialogFragment;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.services.SCJobCreator;
import com.welrato.safecharge.services.fcm.SCFirebaseMessagingService;
import com.welrato.safecharge.services.notification.WorkerService;
import com.welrato.safecharge.start.AppStart;
import com.welrato.safecharge.view.custom.BaseLeadFieldView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import stubs.servers.SafeChargeServer;
import stubs.servers.StubServers;

/** The offers inbox, archive and undo, an offer's lead request, a new-offer notification. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    private static final String EZSAVE_TITLE = "חוסכים בחשבונות הקבועים";
    private static final String LOAN_TITLE = "הלוואה בריבית מועדפת";

    private static StubServers servers;

    @BeforeClass
    public static void startServers() {
        servers = StubServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The app starts and registers with the server (WorkerService), which brings the offers: the icon shows them. */
    private static MainActivity startRegistered() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch().get();
        Intent work = shadowOf(main).getNextStartedService();
        assertEquals(WorkerService.class.getName(), work.getComponent().getClassName());
        Robolectric.buildService(WorkerService.class, work).create().startCommand(0, 1);
        View icon = main.findViewById(R.id.offers_icon_container);
        await("the offers icon", () -> icon.getVisibility() == View.VISIBLE);
        return main;
    }

    private static RecyclerView openInbox(MainActivity main) throws Exception {
        TextView badge = main.findViewById(R.id.offers_badge);
        // the server's third offer is not a lead: it is dropped, and the two lead offers are new
        assertEquals("both lead offers are new", "2", badge.getText().toString());
        main.findViewById(R.id.offers_icon_container).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.offers_list);
        await("the inbox lists the offers", () -> list.getChildCount() == 2);
        return list;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains(title)) return list.getChildAt(i);
        }
        return null;
    }

    private static void swipe(RecyclerView list, View row) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ItemTouchHelper.Callback callback = (ItemTouchHelper.Callback)
                        field(list.getItemDecorationAt(i), ItemTouchHelper.class, "mCallback");
                callback.onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT);
                ShadowLooper.idleMainLooper();
            }
        }
    }

    @Test
    public void theInboxListsTheOffersAndArchivesWithUndo() throws Exception {
        MainActivity main = startRegistered();
        RecyclerView list = openInbox(main);
        assertNotNull(row(list, EZSAVE_TITLE));
        assertNotNull(row(list, LOAN_TITLE));

        // swipe, then undo: the offer comes back and stays in the inbox
        swipe(list, row(list, LOAN_TITLE));
        await("the row leaves", () -> row(list, LOAN_TITLE) == null);
        View undo = main.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(main.getString(R.string.cancel), ((TextView) undo).getText().toString());
        undo.performClick();
        await("the row is back", () -> row(list, LOAN_TITLE) != null);
        TextView counter = main.findViewById(R.id.offers_archive_counter);
        assertEquals(main.getString(R.string.offers_archive_count, 0), counter.getText().toString());

        // swipe and let the snackbar go: the offer moves to the archive
        swipe(list, row(list, LOAN_TITLE));
        String archived = main.getString(R.string.offers_archive_count, 1);
        await("archived", () -> {
            ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
            return counter.getText().toString().equals(archived);
        });
        assertNotNull(row(list, EZSAVE_TITLE));

        counter.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(OffersArchiveActivity.class.getName(), intent.getComponent().getClassName());
        Activity archive = Robolectric.buildActivity(OffersArchiveActivity.class, intent).setup().get();
        RecyclerView archivedList = archive.findViewById(R.id.archived_offers_list);
        await("the archive lists the offer", () -> archivedList.getChildCount() == 1);
        assertNotNull(row(archivedList, LOAN_TITLE));
    }

    @Test
    public void aLeadNeedsItsFieldsAndReachesTheServer() throws Exception {
        Intent loginIntent = Henson.with(RuntimeEnvironment.getApplication()).gotoNewAccountActivity()
                .provider(CCProviderEnum.CAL).build();
        NewAccountActivity login = Robolectric.buildActivity(NewAccountActivity.class, loginIntent).setup().get();
        ((TextView) login.findViewById(R.id.user_input)).setText("danalevi");
        ((TextView) login.findViewById(R.id.password_input)).setText("Dana2468");
        login.findViewById(R.id.add_account_btn).performClick();
        CCManager ccManager = (CCManager) field(login, NewAccountActivity.class, "ccManager");
        await("the Cal account is added", () -> ccManager.getAccounts().size() == 1);

        MainActivity main = startRegistered();
        SCApiService api = (SCApiService) field(main, MainActivity.class, "apiService");
        RecyclerView list = openInbox(main);
        row(list, EZSAVE_TITLE).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(OfferDialogFragment.getFragmentTag());
        View offerView = offer.getDialog().getWindow().getDecorView();
        // EZsave's estimate: the last and next charges at the merchants the server names
        String prefix = main.getString(R.string.ezsave_offer_body_with_providers_prefix);
        await("the estimate", () -> AppStart.texts(offerView).stream().anyMatch(t -> t.startsWith(prefix)));
        assertTrue(AppStart.texts(offerView).contains("רוצה לשלם פחות?"));
        String body = ((TextView) offerView.findViewById(R.id.offer_body)).getText().toString();
        assertTrue(body, body.contains("בזק בינלאומי: חיסכון של כ-243 ₪ בשנה")); // 89.90 ₪ a month, 22.5 %

        offerView.findViewById(R.id.more_details_btn).performClick();
        ShadowLooper.idleMainLooper();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(servers.safeCharge.url() + "/img/offers/ezsave_follow_up.png", web.getStringExtra("url"));

        offerView.findViewById(R.id.interested_btn).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(OfferConfirmDialogFragment.getClassName());
        View confirmView = confirm.getDialog().getWindow().getDecorView();
        android.view.ViewGroup fields = confirmView.findViewById(R.id.fields_container);
        assertEquals(2, fields.getChildCount());
        BaseLeadFieldView name = (BaseLeadFieldView) fields.getChildAt(0);
        BaseLeadFieldView phone = (BaseLeadFieldView) fields.getChildAt(1);
        // filled from the account's owner
        assertEquals("דנה לוי", name.getValue().second);
        assertEquals("0527654321", phone.getValue().second);

        // an empty required field: the field's message, nothing sent
        phone.setValue("");
        confirmView.findViewById(R.id.submit_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.lead_field_error_empty, main.getString(R.string.lead_field_phone)),
                ShadowToast.getTextOfLatestToast());
        SafeChargeServer.User user = servers.safeCharge.user(api.getUser().getUserId());
        assertTrue(user.leads.isEmpty());

        phone.setValue("050-1234567");
        confirmView.findViewById(R.id.submit_btn).performClick();
        await("the lead reaches the server", () -> !user.leads.isEmpty());
        await("the done message", () -> main.getString(R.string.done_send_lead).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5c3f1a2b9d1e8a0012ab34cd", user.leads.get(0).get("offer_id").getAsString());
        String sent = user.leads.get(0).get("fields").toString();
        assertTrue(sent, sent.startsWith("[{\"name\":\"full_name\",\"value\":\"דנה לוי\"},{\"name\":\"phone\",\"value\":\"050-1234567\"},"));
        assertTrue(sent, sent.contains("{\"name\":\"בזק בינלאומי\""));
    }

    @Test
    public void aNewOffersPushNotifiesTheNewOfferAndItsNotificationOpensIt() throws Exception {
        startRegistered();
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(SCFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(Map.of("type", "offers", "new_offers", "true")));

        // the job as android-job runs it, off the main thread
        JobRequest request = JobManager.instance().getAllJobRequestsForTag("SC_OFFERS_JOB").iterator().next();
        Job job = new SCJobCreator().create("SC_OFFERS_JOB");
        Method setRequest = Job.class.getDeclaredMethod("setRequest", JobRequest.class, android.os.Bundle.class);
        Method setContext = Job.class.getDeclaredMethod("setContext", Context.class);
        Method runJob = Job.class.getDeclaredMethod("runJob");
        for (Method m : new Method[]{setRequest, setContext, runJob}) m.setAccessible(true);
        setRequest.invoke(job, request, null);
        setContext.invoke(job, app);
        AtomicReference<Object> result = new AtomicReference<>();
        new Thread(() -> {
            try {
                result.set(runJob.invoke(job));
            } catch (Exception e) {
                result.set(e);
            }
        }).start();
        await("the offers job ends", () -> result.get() != null);
        assertEquals(Job.Result.SUCCESS, result.get());

        // only the offer whose display asks for a notification
        List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        assertEquals("אפשר לשלם פחות", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(OfferDialogFragment.getFragmentTag());
        assertNotNull("the offer is shown", offer);
        assertTrue(AppStart.texts(offer.getDialog().getWindow().getDecorView()).contains("רוצה לשלם פחות?"));
    }
}
