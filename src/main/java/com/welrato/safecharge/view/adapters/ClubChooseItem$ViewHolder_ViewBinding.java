/*
 * Binds a ClubChooseItem ViewHolder's icon, name and checkbox by view id; ButterKnife's
 * findRequiredViewAsType throws when a view is missing or of the wrong type. unbind nulls the
 * fields and may run only once.
 */
package com.welrato.safecharge.view.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ClubChooseItem$ViewHolder_ViewBinding implements Unbinder {
  private ClubChooseItem.ViewHolder target;

  public ClubChooseItem$ViewHolder_ViewBinding(ClubChooseItem.ViewHolder target, View source) {
    this.target = target;

    // The field name string is used only in the error message when the view is missing.
    target.club_icon = Utils.findRequiredViewAsType(source, R.id.club_icon, "field 'club_icon'", SimpleDraweeView.class);
    target.club_name = Utils.findRequiredViewAsType(source, R.id.club_name, "field 'club_name'", TextView.class);
    target.club_checkbox = Utils.findRequiredViewAsType(source, R.id.club_checkbox, "field 'club_checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ClubChooseItem.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.club_icon = null;
    target.club_name = null;
    target.club_checkbox = null;
  }
}
