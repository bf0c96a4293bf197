/*
 * Connects the twelve view fields of a transaction row's holder to the views with matching ids in
 * its layout, and undoes that on unbind. The constructor fills every field at once, so a missing
 * or wrongly typed view fails when the row is created rather than during a later bind. unbind then
 * sets each field back to null.
 */
package com.welrato.safecharge.view.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.welrato.safecharge.view.widget.ApprovalStateButton;
import com.facebook.drawee.view.SimpleDraweeView;

public class TransactionItem$ViewHolder_ViewBinding implements Unbinder {
  private TransactionItem.ViewHolder holder;

  public TransactionItem$ViewHolder_ViewBinding(TransactionItem.ViewHolder holder, View view) {
    this.holder = holder;

    holder.card_short_name = Utils.findRequiredViewAsType(view, R.id.card_short_name, "field 'card_short_name'", TextView.class);
    holder.bargain_date = Utils.findRequiredViewAsType(view, R.id.bargain_date, "field 'bargain_date'", TextView.class);
    holder.merchant_name = Utils.findRequiredViewAsType(view, R.id.merchant_name, "field 'merchant_name'", TextView.class);
    // The note field is bound to R.id.user_note, not to an id named after the field.
    holder.note = Utils.findRequiredViewAsType(view, R.id.user_note, "field 'note'", TextView.class);
    holder.debit_sum = Utils.findRequiredViewAsType(view, R.id.debit_sum, "field 'debit_sum'", TextView.class);
    // The container is bound separately from the button it holds, because TransactionItem attaches
    // the approval click to the container.
    holder.approval_state_button_container = Utils.findRequiredViewAsType(view, R.id.approval_state_button_container, "field 'approval_state_button_container'", ViewGroup.class);
    holder.approval_state_button = Utils.findRequiredViewAsType(view, R.id.approval_state_button, "field 'approval_state_button'", ApprovalStateButton.class);
    holder.transaction_note_one = Utils.findRequiredViewAsType(view, R.id.transaction_note_one, "field 'transaction_note_one'", TextView.class);
    holder.transaction_note_two = Utils.findRequiredViewAsType(view, R.id.transaction_note_two, "field 'transaction_note_two'", TextView.class);
    holder.category_icon = Utils.findRequiredViewAsType(view, R.id.category_icon, "field 'category_icon'", SimpleDraweeView.class);
    holder.category_progress_bar = Utils.findRequiredViewAsType(view, R.id.category_progress_bar, "field 'category_progress_bar'", ProgressBar.class);
    // The right-side container is the area that TransactionItem makes clickable once the category
    // has loaded.
    holder.right_side_container = Utils.findRequiredViewAsType(view, R.id.right_side_container, "field 'right_side_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TransactionItem.ViewHolder holder = this.holder;
    // Guards against a second unbind: the first call drops the holder reference, so a repeat call
    // throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Clears every bound view, so the holder keeps no view references after unbind.
    holder.card_short_name = null;
    holder.bargain_date = null;
    holder.merchant_name = null;
    holder.note = null;
    holder.debit_sum = null;
    holder.approval_state_button_container = null;
    holder.approval_state_button = null;
    holder.transaction_note_one = null;
    holder.transaction_note_two = null;
    holder.category_icon = null;
    holder.category_progress_bar = null;
    holder.right_side_container = null;
  }
}
