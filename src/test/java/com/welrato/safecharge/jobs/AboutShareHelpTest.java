package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.AboutActivity;
import com.welrato.safecharge.activities.AboutMenuActivity;
import com.welrato.safecharge.activities.NewAccountActivity;
import com.welrato.safecharge.activities.TroubleshootingActivity;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.fragments.ShareDialogFragment;
import com.welrato.safecharge.start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.servers.StubServers;
import timber.log.Timber;

/** About, share and help: the screens open from the app's start and each button sends what the code says. */
@RunWith(RobolectricTestRunner.class)
public class AboutShareHelpTest {

    /**
     * One set of servers serves every test in this class. It starts before the first test and
     * stops after the last.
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
     * Takes the next intent that from started and checks that it targets type. It then builds that
     * screen from the intent through create, start and resume. The intent is consumed, so a second
     * call sees the one started after it.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Work the screen posted during setup runs here, before the caller reads its views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Clicks a view and returns the intent the click sent. */
    private static Intent click(Activity activity, View view) {
        view.performClick();
        // The click's work may be posted to the main looper. Idling first makes sure the started
        // intent is already recorded.
        ShadowLooper.idleMainLooper();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a click sends an intent", sent);
        return sent;
    }

    private static AboutMenuActivity openAboutMenu() throws Exception {
        Activity main = AppStart.launch().get();
        // Consumes that first intent, so the next one read is the one the about item starts.
        shadowOf(main).getNextStartedActivity(); // with no account the app opens the add-account screen
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_about));
        return open(main, AboutMenuActivity.class);
    }

    @Test
    public void aboutMenuAndAboutScreenSendTheirIntents() throws Exception {
        AboutMenuActivity menu = openAboutMenu();

        Intent feedback = click(menu, menu.findViewById(R.id.give_feedback));
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:", feedback.getDataString());
        assertArrayEquals(new String[]{menu.getString(R.string.feedback_email)}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The subject carries the version name, so this value must change with every version.
        assertEquals(menu.getString(R.string.feedback_subject, "1.9.6.0"), feedback.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent rate = click(menu, menu.findViewById(R.id.rate_us));
        assertEquals("market://details?id=com.welrato.safecharge", rate.getDataString());

        // the Facebook SDK's like action can't be had: the code falls back to showing the like view itself
        menu.findViewById(R.id.fb_like_us).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.real_fb_like).getVisibility());

        menu.findViewById(R.id.about).performClick();
        AboutActivity about = open(menu, AboutActivity.class);
        assertTrue(AppStart.texts(about.getWindow().getDecorView()).contains(about.getString(R.string.version_name, "1.9.6.0")));
        assertEquals("https://www.facebook.com/examplepage", click(about, about.findViewById(R.id.facebook_icon)).getDataString());
        assertEquals("market://details?id=com.welrato.safecharge", click(about, about.findViewById(R.id.play_icon)).getDataString());
    }

    @Test
    public void theShareDialogSharesByWhatsappAndMailAndLogsTheShare() throws Exception {
        List<String> logged = new ArrayList<>();
        // Every planted tree receives each log call. This one keeps only the messages, so the
        // share log lines can be checked.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        });
        AboutMenuActivity menu = openAboutMenu();
        String link = menu.getString(R.string.app_link_whatsapp);

        // Each share click shows a new dialog, so the dialog is looked up again after every click.
        menu.findViewById(R.id.share).performClick();
        Intent whatsapp = click(menu, shareDialog(menu).findViewById(R.id.share_whatsapp));
        assertEquals(Intent.ACTION_SEND, whatsapp.getAction());
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(menu.getString(R.string.share_message, link), whatsapp.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(logged.contains("Share - WhatsApp Clicked"));

        menu.findViewById(R.id.share).performClick();
        Intent mail = click(menu, shareDialog(menu).findViewById(R.id.share_email));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(menu.getString(R.string.share_message_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(menu.getString(R.string.share_message, menu.getString(R.string.app_link_email)), mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(logged.contains("Share - Email Clicked"));
        Timber.uprootAll();
    }

    private static View shareDialog(AppCompatActivity activity) {
        // The dialog is added by a fragment transaction, which commits only when the looper runs.
        ShadowLooper.idleMainLooper();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertTrue("the share dialog is shown", dialog instanceof ShareDialogFragment);
        return dialog.getView();
    }

    @Test
    public void theLoginScreenOpensHelpAndTheProvidersPages() throws Exception {
        Activity main = AppStart.launch().get();
        // Peeking leaves the intent queued, so open() can still consume it and check its class.
        Activity chooser = open(main, Class.forName(shadowOf(main).peekNextStartedActivity().getComponent().getClassName())
                .asSubclass(Activity.class));
        RecyclerView providers = chooser.findViewById(R.id.providers_list);
        View calRow = null;
        for (int i = 0; i < providers.getChildCount(); i++) {
            // If several rows show the name, the last one wins. Only rows that already exist as
            // children are searched.
            if (AppStart.texts(providers.getChildAt(i)).contains(chooser.getString(R.string.provider_name_cal))) calRow = providers.getChildAt(i);
        }
        calRow.performClick();
        NewAccountActivity login = open(chooser, NewAccountActivity.class);

        CCProviderEnum cal = CCProviderEnum.CAL;
        assertEquals(cal.getForgotPasswordUrl(), click(login, login.findViewById(R.id.forgot_password)).getDataString());
        assertEquals(cal.getRegsitrationUrl(), click(login, login.findViewById(R.id.dont_have_account)).getDataString());
        assertEquals(login.getString(R.string.safecharge_privacy_policy_url),
                click(login, login.findViewById(R.id.choose_provider_privacy_policy_link)).getDataString());

        login.findViewById(R.id.choose_provider_security_note_additional_info).performClick();
        // Peek, not get, so open() below still finds this intent.
        Intent securityNote = shadowOf(login).peekNextStartedActivity();
        assertTrue(securityNote.getBooleanExtra("focusSecurityNote", false));
        // The login screen stays open under this one, so the later clicks still go through login.
        AboutActivity about = open(login, AboutActivity.class);
        assertTrue(AppStart.texts(about.findViewById(R.id.is_safe_container)).contains(about.getString(R.string.security_note_title)));

        TextView cantLogin = login.findViewById(R.id.cant_login);
        assertEquals(login.getString(R.string.cant_login), cantLogin.getText().toString());
        cantLogin.performClick();
        TroubleshootingActivity help = open(login, TroubleshootingActivity.class);
        RecyclerView rows = help.findViewById(R.id.help_list);
        // Rows exist only after a measure and a layout pass. The layout is made 10000 px tall so
        // the provider's row can be laid out.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 10000);
        View calLink = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppStart.texts(rows.getChildAt(i)).contains(help.getString(cal.getLocalizedName()))) calLink = rows.getChildAt(i);
        }
        assertNotNull("the help lists Cal's password page", calLink);
        assertEquals(cal.getForgotPasswordUrl(), click(help, calLink).getDataString());
    }
}
