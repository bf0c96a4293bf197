/*
 * Implements the Butterknife Unbinder for CategoryItem.ViewHolder: the constructor fills the
 * holder's five view fields from the row layout, and unbind nulls them again. Each lookup throws
 * if the id is absent or the view is of another type, so these ids and types must match
 * list_item_category.
 */
package com.welrato.safecharge.view.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CategoryItem$ViewHolder_ViewBinding implements Unbinder {
  private CategoryItem.ViewHolder holder;

  public CategoryItem$ViewHolder_ViewBinding(CategoryItem.ViewHolder holder, View source) {
    this.holder = holder;

    holder.view_root = Utils.findRequiredViewAsType(source, R.id.view_root, "field 'view_root'", FrameLayout.class);
    holder.category_sum = Utils.findRequiredViewAsType(source, R.id.category_sum, "field 'category_sum'", TextView.class);
    holder.category_title = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'category_title'", TextView.class);
    holder.category_subtitle = Utils.findRequiredViewAsType(source, R.id.category_subtitle, "field 'category_subtitle'", TextView.class);
    holder.category_icon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'category_icon'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    CategoryItem.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is dropped first, so a repeated unbind throws IllegalStateException
    // instead of clearing the fields twice.
    this.holder = null;

    holder.view_root = null;
    holder.category_sum = null;
    holder.category_title = null;
    holder.category_subtitle = null;
    holder.category_icon = null;
  }
}
