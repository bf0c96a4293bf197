/*
 * Wires the update_version_btn click in a NewVersionActivity's layout to
 * onUpdateVersionButtonClicked and undoes it on unbind, which throws if called twice.
 */
package com.welrato.safecharge.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class NewVersionActivity_ViewBinding implements Unbinder {
  private NewVersionActivity target;

  private View viewUpdateVersionBtn;

  public NewVersionActivity_ViewBinding(final NewVersionActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the layout lacks this id. The view is kept only so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.update_version_btn, "method 'onUpdateVersionButtonClicked'");
    viewUpdateVersionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateVersionButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewVersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewUpdateVersionBtn.setOnClickListener(null);
    viewUpdateVersionBtn = null;
  }
}
