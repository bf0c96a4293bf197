/*
 * Shows a dialog about the export feature with one button that logs an analytics event, closes the
 * dialog and opens ExportActivity. injectComponent passes the dialog to the application component
 * so analyticsHelper gets filled. onCreateView inflates the layout and binds the button through
 * WhatsNewExportDialog_ViewBinding.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.Henson;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.fragments.base.BaseDialogFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

@FragmentWithArgs
public class WhatsNewExportDialog extends BaseDialogFragment {

    /**
     * Package-private and non-final so WhatsNewExportDialog_MembersInjector can assign it
     * directly; it stays null until injection runs.
     */
    AnalyticsHelper analyticsHelper;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void injectComponent(ApplicationComponent appComponent) {
        // This has to run before any click, because onTakeMeThereButtonClicked dereferences
        // analyticsHelper and would throw NullPointerException if it were still null.
        appComponent.injectWhatsNewExportDialog(this);
    }

    @OnClick(R.id.take_me_there_btn)
    void onTakeMeThereButtonClicked(View view) {
        // The event is logged before dismissing and navigating, so the click is recorded even if
        // building or starting the intent later fails.
        analyticsHelper.logEvent("WhatsNew - Export - Take Me Clicked");
        dismiss();
        // Henson builds an Intent for ExportActivity from this fragment's context, and the
        // fragment's own startActivity then launches it.
        Intent exportActivityIntent = Henson.with(getContext())
                .gotoExportActivity()
                .build();
        startActivity(exportActivityIntent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whats_new_dialog_export, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
