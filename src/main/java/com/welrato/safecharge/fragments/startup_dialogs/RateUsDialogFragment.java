/*
 * Asks the user to rate the app, with remind-later and never-show-again choices stored in
 * StartupDialogsPrefs. Rate-us opens the rating page and disables the dialog; remind-later saves a
 * reminder time. Toggling the checkbox writes the enabled flag at once and relabels the remind
 * button. Both buttons clear backPressPending before dismissing, so onDismiss logs a back-press
 * event only for other dismissals.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrato.safecharge.R;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.fragments.base.BaseDialogFragment;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.IntentUtils;

import java.util.HashMap;
import java.util.Map;

public class RateUsDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.remind_later_btn)
    Button remind_later_btn;
    @BindView(R.id.rate_us_btn)
    Button rate_us_btn;
    @BindView(R.id.never_show_again_container)
    LinearLayout never_show_again_container;
    @BindView(R.id.never_show_again_checkbox)
    CheckBox never_show_again_checkbox;

    AnalyticsHelper analyticsHelper;
    StartupDialogsPrefs startupPrefs;

    /**
     * Stays true unless a button closes the dialog; onDismiss reads it to tell a button close from
     * any other close.
     */
    boolean backPressPending = true;

    /**
     * Disables future rate dialogs and clears the flag before dismissing, because onDismiss checks
     * it.
     */
    private void onRateUsClick(View view) {
        analyticsHelper.logEvent("Rate Us Dialog - Rate Us Clicked");

        IntentUtils.openAppRating(getContext());
        startupPrefs.setRateDialogEnabled(false);

        backPressPending = false;

        dismissAllowingStateLoss();
    }


    /**
     * The checkbox state is logged. When it is checked the dialog was already disabled by
     * onNeverShowAgainChanged, and this button reads "no thank you".
     */
    private void onRemindLaterClick(View view) {
        Map<String, String> properties = new HashMap<>();
        properties.put("NeverShowAgain", String.valueOf(never_show_again_checkbox.isChecked()));
        analyticsHelper.logEvent("Rate Us Dialog - Remind Me Later Clicked", properties);

        startupPrefs.saveRateRemindTime();
        backPressPending = false;
        dismissAllowingStateLoss();
    }

    /**
     * Writes the preference on every toggle, so unchecking enables the dialog again; the label
     * follows the same state.
     */
    private void onNeverShowAgainChanged(CompoundButton compoundButton, boolean checked) {
        startupPrefs.setRateDialogEnabled(!checked);
        remind_later_btn.setText(checked ? R.string.no_thank_you : R.string.remind_me_later);
    }

    /**
     * Lets a tap anywhere on the row toggle the checkbox, which fires onNeverShowAgainChanged.
     */
    private void onNeverShowAgainContainerClick(View view) {
        never_show_again_checkbox.toggle();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tints the rating bar's progress drawable grey.
        Drawable progressDrawable = rating_bar.getProgressDrawable();
        DrawableCompat.setTint(progressDrawable, ContextCompat.getColor(getContext(), R.color.grey_4d));

        rate_us_btn.setOnClickListener(this::onRateUsClick);
        remind_later_btn.setOnClickListener(this::onRemindLaterClick);
        never_show_again_checkbox.setOnCheckedChangeListener(this::onNeverShowAgainChanged);
        never_show_again_container.setOnClickListener(this::onNeverShowAgainContainerClick);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // setStyle has to run before super.onCreateDialog for the theme to take effect.
        setStyle(STYLE_NORMAL, R.style.AppTheme_DialogAppTheme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rate_us, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Arguments are an empty bundle; the dialog needs none.
     */
    public static RateUsDialogFragment newInstance() {

        Bundle args = new Bundle();

        RateUsDialogFragment fragment = new RateUsDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(ApplicationComponent applicationComponent) {
        applicationComponent.injectRateUsDialogFragment(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // True here means no button closed the dialog, for example the back key; the checkbox
        // state is logged with the event.
        if (backPressPending) {
            Map<String, String> properties = new HashMap<>();
            properties.put("NeverShowAgain", String.valueOf(never_show_again_checkbox.isChecked()));
            analyticsHelper.logEvent("Rate Us Dialog - Back Pressed", properties);
        }
    }
}
