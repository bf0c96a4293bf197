/*
 * Binds fifteen views of the CardFragment layout to the fragment's fields and clears them again.
 * The constructor looks up each id under the given root view and casts it to the declared type.
 * ButterKnife's findRequiredViewAsType throws when an id is missing or the view has a different
 * type, so a layout change must keep every id and type. unbind may be called only once; after it,
 * every bound field is null.
 */
package com.welrato.safecharge.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

import me.grantland.widget.AutofitTextView;

public class CardFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between binding and unbind; a null value marks the bindings as
     * cleared.
     */
    private CardFragment target;

    /**
     * Annotated for the UI thread because it reads and stores views.
     */
    @UiThread
    public CardFragment_ViewBinding(CardFragment target, View source) {
        this.target = target;

        // The quoted string only names the field in the exception message if the lookup fails.
        target.card_root_container = Utils.findRequiredViewAsType(source, R.id.card_root_container, "field 'card_root_container'", ViewGroup.class);
        target.card_full_name = Utils.findRequiredViewAsType(source, R.id.card_full_name, "field 'card_full_name'", TextView.class);
        // The layout must provide an AutofitTextView at this id, or the typed lookup throws
        // instead of returning a plain TextView.
        target.charge_total = Utils.findRequiredViewAsType(source, R.id.charge_total, "field 'charge_total'", AutofitTextView.class);
        target.charge_total_title = Utils.findRequiredViewAsType(source, R.id.charge_total_title, "field 'charge_total_title'", TextView.class);
        target.charge_date = Utils.findRequiredViewAsType(source, R.id.charge_date, "field 'charge_date'", TextView.class);
        target.credit_remainder = Utils.findRequiredViewAsType(source, R.id.credit_remainder, "field 'credit_remainder'", TextView.class);
        target.card_holder_name = Utils.findRequiredViewAsType(source, R.id.card_holder_name, "field 'card_holder_name'", TextView.class);
        target.card_provider_logo = Utils.findRequiredViewAsType(source, R.id.card_provider_logo, "field 'card_provider_logo'", ImageView.class);
        target.first_badge = Utils.findRequiredViewAsType(source, R.id.first_badge, "field 'first_badge'", TextView.class);
        target.second_badge = Utils.findRequiredViewAsType(source, R.id.second_badge, "field 'second_badge'", TextView.class);
        target.to_charge_container = Utils.findRequiredViewAsType(source, R.id.to_charge_container, "field 'to_charge_container'", LinearLayout.class);
        target.card_error_root = Utils.findRequiredViewAsType(source, R.id.card_error_root, "field 'card_error_root'", LinearLayout.class);
        target.error_message_title = Utils.findRequiredViewAsType(source, R.id.error_message_title, "field 'error_message_title'", TextView.class);
        target.error_action_text = Utils.findRequiredViewAsType(source, R.id.error_action_text, "field 'error_action_text'", TextView.class);
        target.credit_remainder_container = Utils.findRequiredViewAsType(source, R.id.credit_remainder_container, "field 'credit_remainder_container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardFragment target = this.target;
        // A second call to unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated call reaches the check above.
        this.target = null;

        // Each field is set to null so the fragment no longer holds references to these views.
        target.card_root_container = null;
        target.card_full_name = null;
        target.charge_total = null;
        target.charge_total_title = null;
        target.charge_date = null;
        target.credit_remainder = null;
        target.card_holder_name = null;
        target.card_provider_logo = null;
        target.first_badge = null;
        target.second_badge = null;
        target.to_charge_container = null;
        target.card_error_root = null;
        target.error_message_title = null;
        target.error_action_text = null;
        target.credit_remainder_container = null;
    }
}
