/*
 * Looks up the export screen's toolbar, chart, progress bar, continue button and empty-data label,
 * stores them in the activity, and routes continue-button clicks to onExportButtonClicked. The
 * button's view is also kept here so unbind can detach its listener after the activity's fields
 * are cleared.
 */
package com.welrato.safecharge.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.welrato.safecharge.view.widget.ExportChart;

public class ExportActivity_ViewBinding implements Unbinder {
  private ExportActivity target;

  /**
   * Holds the button separately because target.continue_btn is nulled during unbind, but the
   * listener still has to be removed from this view.
   */
  private View continueBtnView;

  public ExportActivity_ViewBinding(final ExportActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.export_chart = Utils.findRequiredViewAsType(source, R.id.export_chart, "field 'export_chart'", ExportChart.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // The view is fetched once as a plain View so the same instance serves both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continue_btn' and method 'onExportButtonClicked'");
    target.continue_btn = Utils.castView(view, R.id.continue_btn, "field 'continue_btn'", Button.class);
    continueBtnView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap starts one export.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExportButtonClicked();
      }
    });
    target.no_data_to_show = Utils.findRequiredViewAsType(source, R.id.no_data_to_show, "field 'no_data_to_show'", TextView.class);
  }

  @Override
  public void unbind() {
    ExportActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.export_chart = null;
    target.progress_bar = null;
    target.continue_btn = null;
    target.no_data_to_show = null;

    // The anonymous listener captures the activity, so clearing it lets the button stop
    // referencing that activity after unbind.
    continueBtnView.setOnClickListener(null);
    continueBtnView = null;
  }
}
