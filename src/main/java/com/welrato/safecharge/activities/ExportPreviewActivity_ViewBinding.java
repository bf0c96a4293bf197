/*
 * Connects ExportPreviewActivity to its layout: the constructor looks up the toolbar, progress
 * bar, preview text and two buttons in the source view and stores them in the activity's fields.
 * It also wires the export and subscribe buttons to onExportClicked and onSubscribeClicked. The
 * binding keeps the activity and both button views so that unbind can later clear the fields and
 * remove the click listeners.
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

public class ExportPreviewActivity_ViewBinding implements Unbinder {
  private ExportPreviewActivity target;

  private View exportBtnView;

  private View subscribeBtnView;

  /**
   * Every lookup is required, so if the layout lacks any of these ids, Butter Knife throws during
   * construction and no field after that lookup is assigned.
   */
  public ExportPreviewActivity_ViewBinding(final ExportPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.export_preview_text = Utils.findRequiredViewAsType(source, R.id.export_preview_text, "field 'export_preview_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.export_btn, "field 'export_btn' and method 'onExportClicked'");
    target.export_btn = Utils.castView(view, R.id.export_btn, "field 'export_btn'", Button.class);
    // The raw button view is kept here because unbind needs it to remove the listener after the
    // activity's field has been set to null.
    exportBtnView = view;
    // The debouncing listener ignores a second tap that arrives while the first is still being
    // handled, so onExportClicked does not run twice for one double-tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExportClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.subscribe_btn, "field 'subscribe_btn' and method 'onSubscribeClicked'");
    target.subscribe_btn = Utils.castView(view, R.id.subscribe_btn, "field 'subscribe_btn'", Button.class);
    subscribeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubscribeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ExportPreviewActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of dereferencing views that are
    // already null. Nulling the fields and listeners afterwards stops the binding from keeping the
    // activity's views reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.progress_bar = null;
    target.export_preview_text = null;
    target.export_btn = null;
    target.subscribe_btn = null;

    exportBtnView.setOnClickListener(null);
    exportBtnView = null;
    subscribeBtnView.setOnClickListener(null);
    subscribeBtnView = null;
  }
}
