/*
 * Implements the Butterknife Unbinder for CardItem.ViewHolder: the constructor looks up every view
 * once from the inflated row and stores it in the holder's fields, and unbind later sets those
 * fields back to null. Each lookup fails at once if an id is missing or the view has a different
 * type, so the layout and the field types must stay in step.
 */
package com.welrato.safecharge.view.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

import me.grantland.widget.AutofitTextView;

public class CardItem$ViewHolder_ViewBinding implements Unbinder {
  private CardItem.ViewHolder holder;

  public CardItem$ViewHolder_ViewBinding(CardItem.ViewHolder holder, View source) {
    this.holder = holder;

    // The field names and the ids do not match everywhere: action_edit_btn is found under
    // action_overflow_btn and card_number under card_short_name, so renaming an id in the layout
    // means changing it here too.
    holder.action_edit_btn = Utils.findRequiredViewAsType(source, R.id.action_overflow_btn, "field 'action_edit_btn'", ImageView.class);
    holder.card_full_name = Utils.findRequiredViewAsType(source, R.id.card_full_name, "field 'card_full_name'", AutofitTextView.class);
    holder.card_number = Utils.findRequiredViewAsType(source, R.id.card_short_name, "field 'card_number'", AutofitTextView.class);
    holder.account_provider_icon = Utils.findRequiredViewAsType(source, R.id.account_provider_icon, "field 'account_provider_icon'", ImageView.class);
    holder.account_username = Utils.findRequiredViewAsType(source, R.id.account_username, "field 'account_username'", TextView.class);
    holder.drag_indicator_container = Utils.findRequiredViewAsType(source, R.id.drag_indicator_container, "field 'drag_indicator_container'", LinearLayout.class);
    holder.item_container = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'item_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CardItem.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is cleared before the fields, so a second unbind call fails the null
    // check above with IllegalStateException.
    this.holder = null;

    holder.action_edit_btn = null;
    holder.card_full_name = null;
    holder.card_number = null;
    holder.account_provider_icon = null;
    holder.account_username = null;
    holder.drag_indicator_container = null;
    holder.item_container = null;
  }
}
