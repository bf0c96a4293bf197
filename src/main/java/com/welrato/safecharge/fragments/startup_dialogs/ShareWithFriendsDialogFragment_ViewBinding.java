/*
 * Wires the share dialog's two buttons to its click methods through debouncing listeners. It keeps
 * each button so that unbind can remove the listener later, and unbind can run only once.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;

public class ShareWithFriendsDialogFragment_ViewBinding implements Unbinder {
  private ShareWithFriendsDialogFragment target;

  private View shareBtnView;

  private View noThanksBtnView;

  @UiThread
  public ShareWithFriendsDialogFragment_ViewBinding(final ShareWithFriendsDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id, naming the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onShareClicked'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_thanks_btn, "method 'onNoThanksClicked'");
    noThanksBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoThanksClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is cleared first, a second call fails here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners lets the buttons let go of the fragment they would call.
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    noThanksBtnView.setOnClickListener(null);
    noThanksBtnView = null;
  }
}
