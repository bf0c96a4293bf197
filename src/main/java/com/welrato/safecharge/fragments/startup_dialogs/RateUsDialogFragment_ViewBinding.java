/*
 * Looks up the rate-us dialog's rating bar, two buttons, and never-show-again container and
 * checkbox in the inflated layout and stores them in the fragment's fields; unbind nulls those
 * fields again. No click listeners are attached here, so any handling of these views is left to
 * the fragment.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class RateUsDialogFragment_ViewBinding implements Unbinder {
    private RateUsDialogFragment target;

    /**
     * Any missing id or mismatched view type makes the matching lookup fail here, during binding.
     */
    @UiThread
    public RateUsDialogFragment_ViewBinding(RateUsDialogFragment target, View source) {
        this.target = target;

        target.rating_bar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rating_bar'", RatingBar.class);
        target.remind_later_btn = Utils.findRequiredViewAsType(source, R.id.remind_later_btn, "field 'remind_later_btn'", Button.class);
        target.rate_us_btn = Utils.findRequiredViewAsType(source, R.id.rate_us_btn, "field 'rate_us_btn'", Button.class);
        target.never_show_again_container = Utils.findRequiredViewAsType(source, R.id.never_show_again_container, "field 'never_show_again_container'", LinearLayout.class);
        target.never_show_again_checkbox = Utils.findRequiredViewAsType(source, R.id.never_show_again_checkbox, "field 'never_show_again_checkbox'", CheckBox.class);
    }

    /**
     * Only the first call succeeds; target is cleared before the fields, so a repeat call throws
     * "Bindings already cleared."
     */
    @Override
    @CallSuper
    public void unbind() {
        RateUsDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rating_bar = null;
        target.remind_later_btn = null;
        target.rate_us_btn = null;
        target.never_show_again_container = null;
        target.never_show_again_checkbox = null;
    }
}
