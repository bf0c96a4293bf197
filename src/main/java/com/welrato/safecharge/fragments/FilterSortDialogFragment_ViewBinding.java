/*
 * Binds the sort and filter list views from a dialog's inflated layout onto its fragment's fields,
 * and unbind() later nulls them so the fragment keeps no view references once its layout is gone.
 */
package com.welrato.safecharge.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class FilterSortDialogFragment_ViewBinding implements Unbinder {
  private FilterSortDialogFragment target;

  public FilterSortDialogFragment_ViewBinding(FilterSortDialogFragment target, View source) {
    this.target = target;

    target.sort_by_list = Utils.findRequiredViewAsType(source, R.id.sort_by_list, "field 'sort_by_list'", ListView.class);
    target.filter_by_list = Utils.findRequiredViewAsType(source, R.id.filter_by_list, "field 'filter_by_list'", ListView.class);
  }

  @Override
  public void unbind() {
    FilterSortDialogFragment target = this.target;
    // A second unbind() fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sort_by_list = null;
    target.filter_by_list = null;
  }
}
