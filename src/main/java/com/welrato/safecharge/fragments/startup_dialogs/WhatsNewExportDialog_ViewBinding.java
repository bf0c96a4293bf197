/*
 * Links the export dialog's take-me-there button to onTakeMeThereButtonClicked and can undo that
 * link once. The constructor finds the button in the inflated view and attaches a click listener.
 * unbind detaches the listener and clears both references.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class WhatsNewExportDialog_ViewBinding implements Unbinder {
  private WhatsNewExportDialog target;

  private View takeMeThereButton;

  public WhatsNewExportDialog_ViewBinding(final WhatsNewExportDialog target, View source) {
    this.target = target;

    View view;
    // Throws with this description in its message if take_me_there_btn is missing from the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.take_me_there_btn, "method 'onTakeMeThereButtonClicked'");
    takeMeThereButton = view;
    // Debouncing drops quick repeat taps, so a double tap does not log twice or start
    // ExportActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTakeMeThereButtonClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time is an error and throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    takeMeThereButton.setOnClickListener(null);
    takeMeThereButton = null;
  }
}
