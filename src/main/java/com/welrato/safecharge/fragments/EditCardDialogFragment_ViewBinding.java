/*
 * Binds the six views of an EditCardDialogFragment from the dialog's inflated view and releases
 * them all on unbind: the logo, the name and holder preview labels, and the two name fields.
 */
package com.welrato.safecharge.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class EditCardDialogFragment_ViewBinding implements Unbinder {
  private EditCardDialogFragment target;

  public EditCardDialogFragment_ViewBinding(EditCardDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, when the id is missing or the view is
    // not of the requested type. A layout lacking any of these views therefore fails at bind time.
    target.card_short_name = Utils.findRequiredViewAsType(source, R.id.card_short_name, "field 'card_short_name'", TextView.class);
    target.card_provider_logo = Utils.findRequiredViewAsType(source, R.id.card_provider_logo, "field 'card_provider_logo'", ImageView.class);
    target.card_full_name = Utils.findRequiredViewAsType(source, R.id.card_full_name, "field 'card_full_name'", TextView.class);
    target.card_holder_name = Utils.findRequiredViewAsType(source, R.id.card_holder_name, "field 'card_holder_name'", TextView.class);
    target.card_full_name_field = Utils.findRequiredViewAsType(source, R.id.card_full_name_field, "field 'card_full_name_field'", EditText.class);
    target.card_short_name_field = Utils.findRequiredViewAsType(source, R.id.card_short_name_field, "field 'card_short_name_field'", EditText.class);
  }

  @Override
  public void unbind() {
    EditCardDialogFragment target = this.target;
    // Unbinding twice throws because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_short_name = null;
    target.card_provider_logo = null;
    target.card_full_name = null;
    target.card_holder_name = null;
    target.card_full_name_field = null;
    target.card_short_name_field = null;
  }
}
