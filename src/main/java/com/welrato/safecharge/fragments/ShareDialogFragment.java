/*
 * Offers three share channels in a dialog; each click handler logs a share event named after the
 * channel through analyticsHelper, passes control to ShareUtils and then closes the dialog.
 * ButterKnife.bind in onCreateView wires the layout's three buttons to these handlers.
 */
package com.welrato.safecharge.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrato.safecharge.R;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.fragments.base.BaseDialogFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.ShareUtils;

/**
 * Lets the user share the app by WhatsApp, Facebook or e-mail.
 */
public class ShareDialogFragment extends BaseDialogFragment {

    /**
     * Must be set before any button is pressed, because every click handler calls it;
     * ShareDialogFragment_MembersInjector assigns it.
     */
    AnalyticsHelper analyticsHelper;

    public static ShareDialogFragment newInstance() {
        // The bundle stays empty, since the dialog reads no arguments.
        Bundle args = new Bundle();

        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the dialog as the screen's dialog (tag "dialog", see {@link BaseDialogFragment#findDialog}).
     */
    public void show2(FragmentManager manager) {
        showDialog(manager);
    }

    @Override
    protected void injectComponent(ApplicationComponent applicationComponent) {
        applicationComponent.injectShareDialogFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.share_whatsapp)
    void onShareWhatsappClicked() {
        analyticsHelper.logShareEvent("WhatsApp");
        ShareUtils.shareOnWhatsapp(getContext());
        // dismissAllowingStateLoss closes the dialog even after the state has been saved, a case
        // in which plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.share_facebook)
    void onShareFacebookClicked() {
        analyticsHelper.logShareEvent("Facebook");
        // Facebook sharing is handed the fragment itself, while the other two channels get only a
        // context.
        ShareUtils.shareOnFacebook(this);
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.share_email)
    void onShareEmailClicked() {
        analyticsHelper.logShareEvent("Email");
        ShareUtils.shareByEmail(getContext());
        dismissAllowingStateLoss();
    }
}
