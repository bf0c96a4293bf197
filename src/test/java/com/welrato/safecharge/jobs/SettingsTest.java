package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.welrato.safecharge.jobs.AddCalAccountTest.await;
import static com.welrato.safecharge.jobs.AddCalAccountTest.dialogWith;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evernote.android.job.JobManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.EditCardsDisplayActivity;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.activities.SettingsActivity;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Locale;

import stubs.servers.StubServer;
import stubs.servers.StubServers;

/** From the main screen's menu, Settings lists the account; it is edited with new credentials, or deleted. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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
     * Looks only at direct children. For a RecyclerView these are the rows laid out at the moment.
     */
    static View rowWith(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStart.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Clicks the item titled {@code title} of the popup menu now shown. */
    @SuppressWarnings("unchecked")
    static void clickPopupItem(String title) throws Exception {
        // Idles first so the popup opened by the preceding click is attached.
        ShadowLooper.idleMainLooper();
        // A popup menu is a separate window outside the activity's view tree. The window roots are
        // read from WindowManagerGlobal's hidden mViews list, and the last root is the most
        // recently added window.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        ListView list = findList(roots.get(roots.size() - 1));
        assertNotNull("a popup menu is shown", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are matched by their string form equalling the title exactly.
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, list.getAdapter().getItemId(i));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // A missing title fails the test rather than doing nothing.
        throw new AssertionError("no popup item " + title);
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue. A caller that still needs the
        // intent afterwards peeks it first.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static CCManager ccManager(Activity activity) throws Exception {
        // The field must be declared on the activity's own class, not on a superclass.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField("ccManager");
        field.setAccessible(true);
        return (CCManager) field.get(activity);
    }

    static Activity mainWithCalAccount() throws Exception {
        // This account's cards include 5612, which the wait below looks for on the main screen.
        return mainWithCalAccount("danalevi", "Dana2468", "5612");
    }

    /** From the app's start: adds a Cal account, and is back on the main screen with its cards. */
    static Activity mainWithCalAccount(String user, String password, String card) throws Exception {
        Activity main = AppStart.launch().get();
        Intent chooseIntent = shadowOf(main).getNextStartedActivity();
        // The chooser's class is taken from the intent rather than named here.
        Activity chooser = Robolectric.buildActivity(Class.forName(chooseIntent.getComponent().getClassName())
                .asSubclass(Activity.class), chooseIntent).setup().get();
        ShadowLooper.idleMainLooper();
        rowWith(chooser.findViewById(R.id.providers_list), chooser.getString(R.string.provider_name_cal)).performClick();
        NewAccountActivity login = open(chooser, NewAccountActivity.class);
        ((TextView) login.findViewById(R.id.user_input)).setText(user);
        ((TextView) login.findViewById(R.id.password_input)).setText(password);
        login.findViewById(R.id.add_account_btn).performClick();
        String added = login.getString(R.string.account_added_first_account);
        await("the account-added dialog", () -> dialogWith(added) != null);
        ((AlertDialog) dialogWith(added)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The chooser's result is handed to main by hand, as the framework would deliver it.
        shadowOf(main).receiveResult(chooseIntent, Activity.RESULT_OK, null);
        // Done only once the card's number appears somewhere on the main screen.
        await("the account's cards", () -> AppStart.texts(main.getWindow().getDecorView()).contains(card));
        return main;
    }

    private static SettingsActivity openSettings(Activity main) {
        // clickMenuItem returns false if the menu did not handle the item.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
        return open(main, SettingsActivity.class);
    }

    private static void openAccountMenu(SettingsActivity settings, int item) throws Exception {
        RecyclerView accounts = settings.findViewById(R.id.accounts_list);
        View row = rowWith(accounts, "danalevi");
        assertNotNull("the account's row", row);
        row.findViewById(R.id.overflow_btn).performClick();
        clickPopupItem(settings.getString(item));
    }

    /** The data a stand-in server answers from. */
    private static JsonObject data(StubServer server) throws Exception {
        // Field.get returns the server's own object, so properties changed on it are the data the
        // server answers from afterwards.
        java.lang.reflect.Field data = StubServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return (JsonObject) data.get(server);
    }

    private static JsonObject calUser(String username) throws Exception {
        for (JsonElement user : data(servers.cal).getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("username").getAsString().equals(username)) return user.getAsJsonObject();
        }
        // An unknown username fails with the name as the message.
        throw new AssertionError(username);
    }

    @Test
    public void editsAnAccountWithTheNewPasswordTheProviderAccepts() throws Exception {
        Activity main = mainWithCalAccount();
        CCManager ccManager = ccManager(main);
        // Changed before editing, so the password stored in the app is now the refused one.
        calUser("danalevi").addProperty("password", "Dana1357"); // changed on the provider's site

        SettingsActivity settings = openSettings(main);
        openAccountMenu(settings, R.string.edit_account);
        // Peeked rather than taken, so open() below still finds the intent. It is kept for
        // receiveResult later.
        Intent editIntent = shadowOf(settings).peekNextStartedActivity();
        NewAccountActivity edit = open(settings, NewAccountActivity.class);
        assertEquals("danalevi", ((TextView) edit.findViewById(R.id.user_input)).getText().toString());

        // a password the provider refuses: its message, and the account stays
        ((TextView) edit.findViewById(R.id.password_input)).setText("Dana2468");
        edit.findViewById(R.id.add_account_btn).performClick();
        // The dialog text is the app's string with the provider's message inserted, and must match
        // exactly.
        String error = edit.getString(R.string.check_credentials_error, "שם משתמש או הסיסמא שהוזנו שגויים");
        await("the error dialog", () -> dialogWith(error) != null);
        dialogWith(error).dismiss();
        // A refused password leaves the stored credentials unchanged.
        assertEquals("Dana2468", ccManager.getAccounts().get(0).getCredentials().getPassword());

        ((TextView) edit.findViewById(R.id.password_input)).setText("Dana1357");
        edit.findViewById(R.id.add_account_btn).performClick();
        String updated = edit.getString(R.string.account_updated);
        await("the account-updated dialog", () -> dialogWith(updated) != null);
        List<CCAccount> accounts = ccManager.getAccounts();
        assertEquals(1, accounts.size());
        assertEquals("Dana1357", accounts.get(0).getCredentials().getPassword());

        ((AlertDialog) dialogWith(updated)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the account screen closes", edit::isFinishing);
        // Delivers the edit screen's result to Settings by hand. Settings must then finish.
        shadowOf(settings).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        assertTrue(settings.isFinishing());
    }

    private static void drag(RecyclerView list, View handle, float dy) {
        int[] at = new int[2];
        int[] origin = new int[2];
        handle.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Touch points are relative to the list, at the handle's centre.
        float x = at[0] - origin[0] + handle.getWidth() / 2f;
        float y = at[1] - origin[1] + handle.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Idles after the down so callbacks posted on it run before the moves.
        ShadowLooper.idleMainLooper();
        // The move is split, first a quarter then the whole distance. The second move and the up
        // share its end point.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, x, y + dy / 4, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_MOVE, x, y + dy, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idles for a second so delayed work started by the drag runs before the order is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void renamesReordersAndHidesCardsAndTheMainScreenFollows() throws Exception {
        Activity main = mainWithCalAccount();
        SettingsActivity settings = openSettings(main);
        settings.findViewById(R.id.edit_clubs).performClick();
        EditCardsDisplayActivity display = open(settings, EditCardsDisplayActivity.class);
        RecyclerView shown = display.findViewById(R.id.shown_cards_list);
        await("the shown cards", () -> rowWith(shown, "9934") != null);

        rowWith(shown, "9934").findViewById(R.id.action_overflow_btn).performClick();
        clickPopupItem(display.getString(R.string.edit_card));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.card_full_name_field)).setText("כרטיס הקניות");
        ((TextView) edit.findViewById(R.id.card_short_name_field)).setText("קניות");
        ((AlertDialog) edit).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        View renamed = rowWith(shown, "קניות");
        // Up by one and a half row heights, so the renamed card lands above the row before it.
        drag(shown, renamed.findViewById(R.id.drag_indicator_container), -renamed.getHeight() * 1.5f);
        // The texts of the rows in list order. The renamed card must now be the first row.
        assertEquals(List.of("כרטיס הקניות", "קניות", "danalevi", "5612", "5612", "danalevi"), AppStart.texts(shown));

        // the main screen opened again shows the renamed card first, after the all-cards page
        View again = AppStart.launch().get().getWindow().getDecorView();
        await("the renamed card first", () -> AppStart.texts(again).contains("כרטיס הקניות"));
        assertTrue(!AppStart.texts(again).contains("5612"));

        // hidden: the open main screen reloads, its all-cards total is the shown card's charge
        rowWith(shown, "5612").findViewById(R.id.action_overflow_btn).performClick();
        clickPopupItem(display.getString(R.string.visibility_off));
        assertEquals(List.of("5612", "5612", "danalevi"), AppStart.texts(display.findViewById(R.id.hidden_cards_list)));
        View root = main.getWindow().getDecorView();
        await("the all-cards total of the shown card", () -> {
            List<String> texts = AppStart.texts(root);
            int card = texts.indexOf("כרטיס הקניות");
            // The all-cards total must equal the shown card's charge, taken two texts after its
            // full name and rounded to whole shekels. Locale.US fixes the grouping comma. For
            // example, "1,234.56" keeps "1234.56", which rounds to 1235 and formats as "₪1,235".
            // card > 0 also requires the name not to be the first text.
            return card > 0 && texts.get(texts.indexOf("סך כל החיובים") + 1).equals(String.format(Locale.US, "₪%,d",
                    Math.round(Double.parseDouble(texts.get(card + 2).replaceAll("[^0-9.]", "")))));
        });
    }

    @Test
    public void clubsInactiveCardsInclusiveSumAndNotificationsSettings() throws Exception {
        // A second user, whose cards include 2207.
        Activity main = mainWithCalAccount("avimizr", "Avi13579", "2207");
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.cards_pager);
        // The page count before inactive cards are shown. One more page is expected afterwards.
        int pages = pager.getAdapter().getCount();
        SettingsActivity settings = openSettings(main);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.no_clubs_text).getVisibility());

        // the clubs suggested for the cards, saved: Settings lists the clubs the server keeps
        settings.findViewById(R.id.edit_clubs_2).performClick();
        Intent clubsIntent = shadowOf(settings).peekNextStartedActivity();
        Activity clubs = open(settings, Class.forName(clubsIntent.getComponent().getClassName()).asSubclass(Activity.class));
        // Saving is enabled once the suggested clubs have loaded.
        await("the clubs", () -> clubs.findViewById(R.id.save_btn).isEnabled());
        clubs.findViewById(R.id.save_btn).performClick();
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the clubs saved", clubs::isFinishing);
        shadowOf(settings).receiveResult(clubsIntent, shadowOf(clubs).getResultCode(), null);
        // Takes the first server user, so one registered user is expected.
        List<Integer> saved = servers.safeCharge.users().iterator().next().consumerClubs();
        List<String> names = new java.util.ArrayList<>();
        // Names are gathered in the order of the server data's clubs array. Settings must list
        // them in that same order.
        for (JsonElement club : data(servers.safeCharge).getAsJsonArray("clubs")) {
            if (saved.contains(club.getAsJsonObject().get("id").getAsInt())) names.add(club.getAsJsonObject().get("localized_name").getAsString());
        }
        assertTrue(!names.isEmpty());
        await("the chosen clubs", () -> AppStart.texts(settings.findViewById(R.id.clubs_list)).equals(names));

        // inactive cards, after the confirmation: the providers list the inactive card too
        settings.findViewById(R.id.inactive_cards_switch_container).performClick();
        String confirm = settings.getString(R.string.dialog_confirm_show_inactive);
        await("the confirmation", () -> dialogWith(confirm) != null);
        ((AlertDialog) dialogWith(confirm)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the inactive card's page", () -> pager.getAdapter().getCount() == pages + 1);

        settings.findViewById(R.id.show_sum_inclusive).performClick();
        ShadowLooper.idleMainLooper();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String inclusive = settings.getString(R.string.sum_inclusive_description);
        for (int i = 0; i < options.getCount(); i++) {
            // Options are matched by equality with the description string. Position i is passed as
            // the item id.
            if (inclusive.equals(options.getItemAtPosition(i))) options.performItemClick(null, i, i);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(inclusive, ((TextView) settings.findViewById(R.id.show_sum_inclusive_value)).getText().toString());

        // Toggles notifications off. The Settings screen opened next must read that back, with the
        // other two settings kept.
        settings.findViewById(R.id.notifications_container).performClick();
        SettingsActivity again = openSettings(main);
        assertTrue(!((android.widget.Checkable) again.findViewById(R.id.notifications_switch)).isChecked());
        assertTrue(((android.widget.Checkable) again.findViewById(R.id.inactive_cards_switch)).isChecked());
        assertEquals(inclusive, ((TextView) again.findViewById(R.id.show_sum_inclusive_value)).getText().toString());
    }

    @Test
    public void deletesTheAccountAndCancelsTheJobs() throws Exception {
        Activity main = mainWithCalAccount();
        // Adding the account scheduled jobs, so an empty list afterwards shows the deletion
        // cancelled them.
        assertTrue(!JobManager.instance().getAllJobRequests().isEmpty());
        SettingsActivity settings = openSettings(main);
        openAccountMenu(settings, R.string.delete_account);

        String sure = settings.getString(R.string.are_you_sure_text);
        await("the confirmation", () -> dialogWith(sure) != null);
        ((AlertDialog) dialogWith(sure)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ccManager(settings).getAccounts().isEmpty());
        assertTrue(JobManager.instance().getAllJobRequests().isEmpty());
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    @Test
    public void addsASecondAccountFromSettingsAndTheMainScreenShowsItsCards() throws Exception {
        Activity main = mainWithCalAccount();
        SettingsActivity settings = openSettings(main);
        settings.findViewById(R.id.floating_action_button).performClick();
        Intent chooseIntent = shadowOf(settings).peekNextStartedActivity();
        Activity chooser = open(settings, Class.forName(chooseIntent.getComponent().getClassName()).asSubclass(Activity.class));
        rowWith(chooser.findViewById(R.id.providers_list), chooser.getString(R.string.provider_name_cal)).performClick();
        NewAccountActivity login = open(chooser, NewAccountActivity.class);
        ((TextView) login.findViewById(R.id.user_input)).setText("avimizr");
        ((TextView) login.findViewById(R.id.password_input)).setText("Avi13579");
        login.findViewById(R.id.add_account_btn).performClick();
        String added = login.getString(R.string.account_added);
        await("the account-added dialog", () -> dialogWith(added) != null);
        ((AlertDialog) dialogWith(added)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the login screen closes", login::isFinishing);
        // The second account is added alongside the first, not in place of it.
        assertEquals(2, ccManager(settings).getAccounts().size());
        // 2207 belongs to the second account, so its appearing shows the main screen reloaded.
        await("the second account's cards on the main screen", () -> AppStart.texts(main.getWindow().getDecorView()).contains("2207"));
    }
}
