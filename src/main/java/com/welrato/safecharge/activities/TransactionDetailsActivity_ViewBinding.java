package com.welrato.safecharge.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.welrato.safecharge.view.widget.ApprovalStateButton;

import me.grantland.widget.AutofitTextView;

/**
 * Binds the views of TransactionDetailsActivity's layout to its fields, and nulls them again on
 * unbind so the activity no longer holds those views.
 */
public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  private TransactionDetailsActivity target;

  /**
   * Every lookup is required. If the source lacks one of these ids, or the view there is not of
   * the given class, findRequiredViewAsType throws and names the field from the description
   * string. The layout must therefore contain all of these views.
   */
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.business_icon = Utils.findRequiredViewAsType(source, R.id.business_icon, "field 'business_icon'", ImageView.class);
    // The layout must declare an AutofitTextView (or a subclass) here; a plain TextView fails the
    // type check.
    target.business_name = Utils.findRequiredViewAsType(source, R.id.business_name, "field 'business_name'", AutofitTextView.class);
    target.bargain_sum_field = Utils.findRequiredViewAsType(source, R.id.bargain_sum_field, "field 'bargain_sum_field'", TextView.class);
    target.bargain_sum_value = Utils.findRequiredViewAsType(source, R.id.bargain_sum_value, "field 'bargain_sum_value'", TextView.class);
    target.debit_sum_field = Utils.findRequiredViewAsType(source, R.id.debit_sum_field, "field 'debit_sum_field'", TextView.class);
    target.debit_sum_value = Utils.findRequiredViewAsType(source, R.id.debit_sum_value, "field 'debit_sum_value'", TextView.class);
    target.bargain_date_value = Utils.findRequiredViewAsType(source, R.id.bargain_date_value, "field 'bargain_date_value'", TextView.class);
    target.payment_section = Utils.findRequiredViewAsType(source, R.id.payment_section, "field 'payment_section'", LinearLayout.class);
    target.payment_number_value = Utils.findRequiredViewAsType(source, R.id.payment_number_value, "field 'payment_number_value'", TextView.class);
    target.note_one_section = Utils.findRequiredViewAsType(source, R.id.note_one_section, "field 'note_one_section'", LinearLayout.class);
    target.note_one_value = Utils.findRequiredViewAsType(source, R.id.note_one_value, "field 'note_one_value'", TextView.class);
    target.note_two_section = Utils.findRequiredViewAsType(source, R.id.note_two_section, "field 'note_two_section'", LinearLayout.class);
    target.note_two_value = Utils.findRequiredViewAsType(source, R.id.note_two_value, "field 'note_two_value'", TextView.class);
    target.user_note_value = Utils.findRequiredViewAsType(source, R.id.user_note_value, "field 'user_note_value'", TextView.class);
    target.category_container = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'category_container'", LinearLayout.class);
    target.category_icon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'category_icon'", ImageView.class);
    target.category_name = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'category_name'", TextView.class);
    // The view with this id must be the app's ApprovalStateButton.
    target.approval_state_button = Utils.findRequiredViewAsType(source, R.id.approval_state_button, "field 'approval_state_button'", ApprovalStateButton.class);
    target.map_container = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'map_container'", RelativeLayout.class);
    // Typed only as ViewGroup, so any container class in the layout satisfies this binding.
    target.map_progress_bar_container = Utils.findRequiredViewAsType(source, R.id.map_progress_bar_container, "field 'map_progress_bar_container'", ViewGroup.class);
    target.map_loader_text = Utils.findRequiredViewAsType(source, R.id.map_loader_text, "field 'map_loader_text'", TextView.class);
    target.address_and_phone_container = Utils.findRequiredViewAsType(source, R.id.address_and_phone_container, "field 'address_and_phone_container'", LinearLayout.class);
    target.notes_field = Utils.findRequiredViewAsType(source, R.id.notes_field, "field 'notes_field'", TextView.class);
    target.phone_number_one = Utils.findRequiredViewAsType(source, R.id.phone_number_one, "field 'phone_number_one'", TextView.class);
    target.phone_number_two = Utils.findRequiredViewAsType(source, R.id.phone_number_two, "field 'phone_number_two'", TextView.class);
    target.business_address = Utils.findRequiredViewAsType(source, R.id.business_address, "field 'business_address'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.error_message_text = Utils.findRequiredViewAsType(source, R.id.error_message_text, "field 'error_message_text'", TextView.class);
    target.content_container = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'content_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are released. A
    // second unbind therefore throws IllegalStateException instead of passing silently.
    TransactionDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code that runs after unbind must
    // not touch them.
    target.toolbar = null;
    target.business_icon = null;
    target.business_name = null;
    target.bargain_sum_field = null;
    target.bargain_sum_value = null;
    target.debit_sum_field = null;
    target.debit_sum_value = null;
    target.bargain_date_value = null;
    target.payment_section = null;
    target.payment_number_value = null;
    target.note_one_section = null;
    target.note_one_value = null;
    target.note_two_section = null;
    target.note_two_value = null;
    target.user_note_value = null;
    target.category_container = null;
    target.category_icon = null;
    target.category_name = null;
    target.approval_state_button = null;
    target.map_container = null;
    target.map_progress_bar_container = null;
    target.map_loader_text = null;
    target.address_and_phone_container = null;
    target.notes_field = null;
    target.phone_number_one = null;
    target.phone_number_two = null;
    target.business_address = null;
    target.progress_bar = null;
    target.error_message_text = null;
    target.content_container = null;
  }
}
