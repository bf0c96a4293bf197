/*
 * Shows the share invitation as a dialog and records the user's choice in the start-up dialog
 * preferences. Both buttons log an analytics event, turn the dialog off in prefs and clear
 * backPressPending before dismissing. Any other dismissal finds the flag still set and saves a
 * remind time instead, so the dialog can come back later. The prefs and analytics helper are set
 * through the application component.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrato.safecharge.R;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.fragments.base.BaseDialogFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.ShareUtils;

/**
 * Start-up dialog asking the user to share the app with friends. Sharing or "no thanks" ends it
 * for good; leaving it with the back button shows it again some time later.
 */
public class ShareWithFriendsDialogFragment extends BaseDialogFragment {

    StartupDialogsPrefs prefs;
    AnalyticsHelper analyticsHelper;

    /**
     * Stays true until a button handles the dialog, and onDismiss reads it to tell a button exit
     * from any other way of closing.
     */
    boolean backPressPending = true;

    /**
     * The arguments bundle is empty, and nothing is read from it.
     */
    public static ShareWithFriendsDialogFragment newInstance() {
        Bundle args = new Bundle();

        ShareWithFriendsDialogFragment fragment = new ShareWithFriendsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(ApplicationComponent applicationComponent) {
        applicationComponent.injectShareWithFriendsDialogFragment(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super builds the dialog, because the dialog takes its
        // theme when it is created.
        setStyle(STYLE_NORMAL, R.style.AppTheme_DialogAppTheme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_with_friends, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.share_btn)
    void onShareClicked() {
        analyticsHelper.logEvent("Share With Friends Dialog - Share Clicked");
        analyticsHelper.logShareEvent("Share With Friends");
        prefs.setShareDialogEnabled(false);
        // Cleared before dismissing, because onDismiss runs as part of the dismissal and would
        // otherwise log a back press and save a remind time.
        backPressPending = false;
        ShareUtils.shareByEmailWithTitle(getContext());
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.no_thanks_btn)
    void onNoThanksClicked() {
        analyticsHelper.logEvent("Share With Friends Dialog - No Thanks Clicked");
        prefs.setShareDialogEnabled(false);
        // Same order as for sharing: the flag must be false before the dismissal reaches
        // onDismiss.
        backPressPending = false;
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (backPressPending) {
            analyticsHelper.logEvent("Share With Friends Dialog - Back Pressed");
            prefs.saveShareRemindTime();
        }
    }
}
