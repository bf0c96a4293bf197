/*
 * Connects OfferDialogFragment to its inflated layout: the constructor looks up each required view
 * by id and stores it in a field of the fragment, and attaches click handlers to the three buttons
 * that forward to the fragment's click methods. unbind reverses this by clearing those fields and
 * removing the listeners, and it can succeed only once per binding. The binding keeps its own
 * references to the button views because unbind has nulled the fragment's fields before it
 * detaches the listeners.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OfferDialogFragment_ViewBinding implements Unbinder {
    private OfferDialogFragment target;

    private View interestedBtnView;
    private View notInterestedBtnView;
    private View moreDetailsBtnView;

    /**
     * Each required lookup fails at bind time if the id is missing or the view has the wrong type,
     * so a layout change surfaces immediately rather than as a later null field.
     */
    @UiThread
    public OfferDialogFragment_ViewBinding(final OfferDialogFragment target, View source) {
        this.target = target;

        View view;
        target.offer_title = Utils.findRequiredViewAsType(source, R.id.offer_title, "field 'offer_title'", TextView.class);
        target.offer_body = Utils.findRequiredViewAsType(source, R.id.offer_body, "field 'offer_body'", TextView.class);
        target.offer_cta = Utils.findRequiredViewAsType(source, R.id.offer_cta, "field 'offer_cta'", TextView.class);
        target.offer_image = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offer_image'", SimpleDraweeView.class);
        // The view is fetched once and then both cast into the fragment's field and used for the
        // listener, so the field and the click target are the same object.
        view = Utils.findRequiredView(source, R.id.interested_btn, "field 'interested_btn' and method 'onInterestedClick'");
        target.interested_btn = Utils.castView(view, R.id.interested_btn, "field 'interested_btn'", Button.class);
        // Kept here so unbind can still reach this view after the fragment's field is set to null.
        interestedBtnView = view;
        // The debouncing listener ignores repeated taps in quick succession, so one burst of taps
        // triggers onInterestedClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onInterestedClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.not_interested_btn, "field 'not_interested_btn' and method 'onNotInterestedClick'");
        target.not_interested_btn = Utils.castView(view, R.id.not_interested_btn, "field 'not_interested_btn'", Button.class);
        notInterestedBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNotInterestedClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_details_btn, "field 'more_details_btn' and method 'onMoreDetailsClick'");
        target.more_details_btn = Utils.castView(view, R.id.more_details_btn, "field 'more_details_btn'", Button.class);
        moreDetailsBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreDetailsClick(v);
            }
        });
        // These three views are bound as fields only; they get no listeners, so unbind has nothing
        // more to detach for them.
        target.more_details_space = Utils.findRequiredViewAsType(source, R.id.more_details_space, "field 'more_details_space'", Space.class);
        target.offer_text_container = Utils.findRequiredViewAsType(source, R.id.offer_text_container, "field 'offer_text_container'", ViewGroup.class);
        target.offer_text_progress_bar = Utils.findRequiredViewAsType(source, R.id.offer_text_progress_bar, "field 'offer_text_progress_bar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfferDialogFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of silently running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offer_title = null;
        target.offer_body = null;
        target.offer_cta = null;
        target.offer_image = null;
        target.interested_btn = null;
        target.not_interested_btn = null;
        target.more_details_btn = null;
        target.more_details_space = null;
        target.offer_text_container = null;
        target.offer_text_progress_bar = null;

        // Listeners are removed so the views no longer reference the fragment through the
        // anonymous click handlers.
        interestedBtnView.setOnClickListener(null);
        interestedBtnView = null;
        notInterestedBtnView.setOnClickListener(null);
        notInterestedBtnView = null;
        moreDetailsBtnView.setOnClickListener(null);
        moreDetailsBtnView = null;
    }
}
