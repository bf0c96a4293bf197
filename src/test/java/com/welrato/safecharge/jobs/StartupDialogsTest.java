package com.welrato.safecharge.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.ExportActivity;
import com.welrato.safecharge.activities.MainActivity;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.account.CredentialsGenerator;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.fragments.startup_dialogs.OfferDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.RateUsDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.ShareWithFriendsDialogFragment;
import com.welrato.safecharge.fragments.startup_dialogs.StartupDialogsPrefs;
import com.welrato.safecharge.fragments.startup_dialogs.WhatsNewExportDialog;
import com.welrato.safecharge.start.AppStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import stubs.servers.StubServers;

/** The start-up dialogs MainActivity shows once an account exists: rate us, share with friends, what's new. */
@RunWith(RobolectricTestRunner.class)
public class StartupDialogsTest {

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

    /** The app's start with no account, where the Cal account of the stand-in is added. */
    private static void addAccount() throws Exception {
        MainActivity main = (MainActivity) AppStart.launch().get();
        // The field is read by reflection, so renaming ccManager in MainActivity fails here at run
        // time with NoSuchFieldException, not at compile time.
        Field field = MainActivity.class.getDeclaredField("ccManager");
        field.setAccessible(true);
        ((CCManager) field.get(main)).addAccount(new CCAccount(CCProviderEnum.CAL,
                CredentialsGenerator.create(CCProviderEnum.CAL, "danalevi", "Dana2468", "", "")));
    }

    /** Starts the app again until it shows a start-up dialog other than a new offer's popup (those come first, once each). */
    private static Fragment startupDialog() throws Exception {
        // Each offer popup shows once and comes first, so every launch that shows one uses up a
        // try. After four such launches this returns null, and the caller's instanceof check
        // fails, reporting "not null".
        for (int launch = 0; launch < 4; launch++) {
            FragmentManager fragments = ((MainActivity) AppStart.launch().get()).getSupportFragmentManager();
            String offer = OfferDialogFragment.getFragmentTag();
            // The wait is at most 200 × 50 ms, about 10 s per launch. Idling runs work posted to
            // the main thread, and the sleep gives background threads time to finish.
            for (int i = 0; i < 200 && fragments.findFragmentByTag("dialog") == null && fragments.findFragmentByTag(offer) == null; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            // This can still be null if neither tag appeared within the wait.
            if (fragments.findFragmentByTag(offer) == null) return fragments.findFragmentByTag("dialog");
        }
        return null;
    }

    @Test
    public void neverShowAgainKeepsTheRateDialogAwayAndTheShareDialogComesInstead() throws Exception {
        addAccount();
        Fragment rate = startupDialog();
        assertTrue("the rate dialog is shown, not " + rate, rate instanceof RateUsDialogFragment);
        CheckBox neverAgain = rate.getView().findViewById(R.id.never_show_again_checkbox);
        neverAgain.performClick();
        // Ticking the box changes the remind-later button's label to "no thank you".
        assertEquals(rate.getString(R.string.no_thank_you), ((android.widget.Button) rate.getView().findViewById(R.id.remind_later_btn)).getText().toString());
        neverAgain.performClick(); // untick: the dialog may come back
        // A fresh prefs object reads the stored value, so this checks what was saved, not the
        // dialog's own state.
        assertTrue(new StartupDialogsPrefs(RuntimeEnvironment.getApplication()).isRateDialogEnabled());
        neverAgain.performClick();
        ((DialogFragment) rate).requireDialog().onBackPressed(); // left with the box ticked: no remind time is set
        ShadowLooper.idleMainLooper();
        // Dismissal may not have finished after one idle, so a fragment that is still being
        // removed also passes.
        assertTrue(rate.isRemoving() || !rate.isAdded());

        // The box was left ticked, so the next launch skips the rate dialog and shows the share
        // dialog.
        Fragment share = startupDialog();
        assertTrue("the share dialog is shown, not " + share, share instanceof ShareWithFriendsDialogFragment);
        share.getView().findViewById(R.id.share_btn).performClick();
        // The share button starts a chooser, and the text intent travels wrapped in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(share.getActivity()).getNextStartedActivity();
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(share.getString(R.string.share_message, share.getString(R.string.app_link_email_from_about)),
                text.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsNewShowsOnceAfterAnUpgradeFromAnOlderVersion() throws Exception {
        addAccount();
        // The saved version code must stay below the app's own version code for this launch to
        // count as an upgrade.
        new StartupDialogsPrefs(RuntimeEnvironment.getApplication()).saveLastVersionCode(19500);
        Fragment whatsNew = startupDialog();
        assertTrue("the what's-new dialog is shown, not " + whatsNew, whatsNew instanceof WhatsNewExportDialog);
        whatsNew.getView().findViewById(R.id.take_me_there_btn).performClick();
        Intent export = shadowOf(whatsNew.getActivity()).getNextStartedActivity();
        assertEquals(ExportActivity.class.getName(), export.getComponent().getClassName());

        Fragment rate = startupDialog(); // once: the next launch comes to the rate dialog
        assertTrue("the rate dialog is shown, not " + rate, rate instanceof RateUsDialogFragment);
        rate.getView().findViewById(R.id.rate_us_btn).performClick();
        // The URI carries the app's package name, so changing the application id breaks this
        // string.
        assertEquals("market://details?id=com.welrato.safecharge", shadowOf(rate.getActivity()).getNextStartedActivity().getDataString());
    }
}
