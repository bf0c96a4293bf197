/*
 * Binds a ClubItem ViewHolder's icon and name by view id; ButterKnife's findRequiredViewAsType
 * throws when a view is missing or of the wrong type. unbind clears both fields and may only run
 * once.
 */
package com.welrato.safecharge.view.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ClubItem$ViewHolder_ViewBinding implements Unbinder {
  private ClubItem.ViewHolder holder;

  public ClubItem$ViewHolder_ViewBinding(ClubItem.ViewHolder holder, View view) {
    this.holder = holder;

    holder.club_icon = Utils.findRequiredViewAsType(view, R.id.club_icon, "field 'club_icon'", SimpleDraweeView.class);
    holder.club_name = Utils.findRequiredViewAsType(view, R.id.club_name, "field 'club_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ClubItem.ViewHolder holder = this.holder;
    if (holder == null) {
      // A second unbind finds the holder already cleared and throws.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.club_icon = null;
    holder.club_name = null;
  }
}
