/*
 * Binds the category grid of a CategorySelectDialogFragment from its inflated view and nulls it on
 * unbind, so the fragment keeps no view once bindings are cleared.
 */
package com.welrato.safecharge.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class CategorySelectDialogFragment_ViewBinding implements Unbinder {
  private CategorySelectDialogFragment target;

  public CategorySelectDialogFragment_ViewBinding(CategorySelectDialogFragment target,
      View source) {
    this.target = target;

    target.categories_grid = Utils.findRequiredViewAsType(source, R.id.categories_grid, "field 'categories_grid'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategorySelectDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categories_grid = null;
  }
}
