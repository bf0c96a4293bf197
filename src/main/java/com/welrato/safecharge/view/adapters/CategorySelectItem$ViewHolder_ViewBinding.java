/*
 * Implements the Butterknife Unbinder for CategorySelectItem.ViewHolder: the constructor looks up
 * the root, title and icon views and stores them in the holder, and unbind nulls them. Here
 * view_root has to be a LinearLayout, unlike the FrameLayout in the category list row.
 */
package com.welrato.safecharge.view.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CategorySelectItem$ViewHolder_ViewBinding implements Unbinder {
  private CategorySelectItem.ViewHolder holder;

  public CategorySelectItem$ViewHolder_ViewBinding(CategorySelectItem.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.view_root = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'view_root'", LinearLayout.class);
    holder.category_title = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'category_title'", TextView.class);
    holder.category_icon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'category_icon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    CategorySelectItem.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so calling unbind a second time throws
    // IllegalStateException.
    this.holder = null;

    holder.view_root = null;
    holder.category_title = null;
    holder.category_icon = null;
  }
}
