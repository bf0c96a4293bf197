/*
 * Connects the three share buttons in a ShareDialogFragment view to the fragment's click handlers,
 * and removes those connections on unbind. The constructor finds each button by id, keeps it in a
 * field and gives it a listener that calls the matching handler. unbind clears target, removes the
 * three listeners and drops the views.
 */
package com.welrato.safecharge.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  private View shareWhatsappView;

  private View shareFacebookView;

  private View shareEmailView;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id, and the message names the handler that
    // needed it.
    view = Utils.findRequiredView(source, R.id.share_whatsapp, "method 'onShareWhatsappClicked'");
    shareWhatsappView = view;
    // The debouncing listener ignores a click that comes right after another, so one quick double
    // tap runs a handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWhatsappClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_facebook, "method 'onShareFacebookClicked'");
    shareFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareFacebookClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_email, "method 'onShareEmailClicked'");
    shareEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareEmailClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareWhatsappView.setOnClickListener(null);
    shareWhatsappView = null;
    shareFacebookView.setOnClickListener(null);
    shareFacebookView = null;
    shareEmailView.setOnClickListener(null);
    shareEmailView = null;
  }
}
