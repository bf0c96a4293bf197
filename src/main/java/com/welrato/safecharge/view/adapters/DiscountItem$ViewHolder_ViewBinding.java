/*
 * Binds a DiscountItem ViewHolder's club icon, club name and discount text by view id;
 * ButterKnife's findRequiredViewAsType throws when a view is missing or of the wrong type. unbind
 * nulls all three fields and may only run once.
 */
package com.welrato.safecharge.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class DiscountItem$ViewHolder_ViewBinding implements Unbinder {
  private DiscountItem.ViewHolder target;

  public DiscountItem$ViewHolder_ViewBinding(DiscountItem.ViewHolder target, View source) {
    this.target = target;

    target.club_icon = Utils.findRequiredViewAsType(source, R.id.club_icon, "field 'club_icon'", SimpleDraweeView.class);
    target.club_name = Utils.findRequiredViewAsType(source, R.id.club_name, "field 'club_name'", TextView.class);
    target.discount_value = Utils.findRequiredViewAsType(source, R.id.discount_value, "field 'discount_value'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscountItem.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.club_icon = null;
    target.club_name = null;
    target.discount_value = null;
  }
}
