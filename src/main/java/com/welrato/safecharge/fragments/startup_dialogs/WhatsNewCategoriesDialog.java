/*
 * Shows a fixed dialog whose only behavior is closing itself. onCreateView inflates the layout and
 * binds it through ButterKnife, so a tap on the thank-you button reaches onThankYouButtonClicked,
 * which dismisses the dialog. It declares no injected fields, so it needs no method in
 * ApplicationComponent.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrato.safecharge.R;
import com.welrato.safecharge.fragments.base.BaseDialogFragment;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

@FragmentWithArgs
public class WhatsNewCategoriesDialog extends BaseDialogFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.thank_you_btn)
    void onThankYouButtonClicked(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whats_new_dialog_categories, container, false);
        // Binding has to follow inflation, because the binding looks up thank_you_btn in this view
        // and throws if that id is absent from the layout.
        ButterKnife.bind(this, view);
        return view;
    }
}
