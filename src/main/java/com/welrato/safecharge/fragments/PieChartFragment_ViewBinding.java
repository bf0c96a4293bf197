/*
 * Binds PieChartFragment's three view fields to views of an inflated layout and clears them again.
 * The constructor looks each view up by id and checks its type, failing when a view is missing;
 * unbind sets the fields to null, which the fragment's null checks on progress_bar rely on.
 */
package com.welrato.safecharge.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class PieChartFragment_ViewBinding implements Unbinder {
  private PieChartFragment target;

  public PieChartFragment_ViewBinding(PieChartFragment target, View source) {
    this.target = target;

    target.categories_list = Utils.findRequiredViewAsType(source, R.id.categories_list, "field 'categories_list'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.no_data_to_show = Utils.findRequiredViewAsType(source, R.id.no_data_to_show, "field 'no_data_to_show'", TextView.class);
  }

  @Override
  public void unbind() {
    PieChartFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categories_list = null;
    target.progress_bar = null;
    target.no_data_to_show = null;
  }
}
