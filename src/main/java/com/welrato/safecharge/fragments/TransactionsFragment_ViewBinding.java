/*
 * Connects a transactions screen's views to its fragment. The constructor finds the list, progress
 * bar, empty text and chart container in the inflated layout and stores them in the fragment's
 * fields, then wires two buttons to fragment methods. unbind undoes all of it and can run only
 * once per binding.
 */
package com.welrato.safecharge.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class TransactionsFragment_ViewBinding implements Unbinder {
  private TransactionsFragment target;

  /**
   * Kept so that unbind can detach the listener from the same button it was set on.
   */
  private View viewFilterSortBtn;

  private View viewCategoriesChartBtn;

  public TransactionsFragment_ViewBinding(final TransactionsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change breaks binding at once.
    target.transactions_list = Utils.findRequiredViewAsType(source, R.id.transactions_list, "field 'transactions_list'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.no_transactions_text = Utils.findRequiredViewAsType(source, R.id.no_transactions_text, "field 'no_transactions_text'", TextView.class);
    target.categories_chart_container = Utils.findRequiredViewAsType(source, R.id.categories_chart_container, "field 'categories_chart_container'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.filter_sort_btn, "method 'onFilterSortClicked'");
    viewFilterSortBtn = view;
    // The debouncing listener ignores a click that comes right after one it has already taken, so
    // a quick double tap calls the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterSortClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.categories_chart_btn, "method 'onCategoriesChartClicked'");
    viewCategoriesChartBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCategoriesChartClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionsFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transactions_list = null;
    target.progress_bar = null;
    target.no_transactions_text = null;
    target.categories_chart_container = null;

    // Removing the listeners drops their references to the fragment.
    viewFilterSortBtn.setOnClickListener(null);
    viewFilterSortBtn = null;
    viewCategoriesChartBtn.setOnClickListener(null);
    viewCategoriesChartBtn = null;
  }
}
