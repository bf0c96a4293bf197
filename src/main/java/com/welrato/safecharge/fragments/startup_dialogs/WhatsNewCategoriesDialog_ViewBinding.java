/*
 * Links the categories dialog's thank-you button to its click handler and can undo that link once.
 * The constructor finds the button in the inflated view, keeps a reference to it and installs a
 * click listener. unbind removes the listener and drops both references.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class WhatsNewCategoriesDialog_ViewBinding implements Unbinder {
  private WhatsNewCategoriesDialog target;

  private View thankYouButton;

  public WhatsNewCategoriesDialog_ViewBinding(final WhatsNewCategoriesDialog target,
      View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.thank_you_btn, "method 'onThankYouButtonClicked'");
    thankYouButton = view;
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession, so a double tap
    // does not call dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onThankYouButtonClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails at once instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    thankYouButton.setOnClickListener(null);
    thankYouButton = null;
  }
}
