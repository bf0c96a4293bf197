/*
 * Binds the offer confirmation dialog's views into its fields and wires the submit and cancel
 * buttons to its click handlers; unbind undoes all of it. The constructor needs the dialog's
 * layout to exist already, and unbind may run only once, before the target is released.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class OfferConfirmDialogFragment_ViewBinding implements Unbinder {
  private OfferConfirmDialogFragment target;

  /**
   * Button views are kept here so unbind can clear their listeners; the cancel button has no field
   * on the target.
   */
  private View submitBtnView;

  private View cancelBtnView;

  @UiThread
  public OfferConfirmDialogFragment_ViewBinding(final OfferConfirmDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.offer_image = Utils.findRequiredViewAsType(source, R.id.offer_image, "field 'offer_image'", SimpleDraweeView.class);
    target.fields_container = Utils.findRequiredViewAsType(source, R.id.fields_container, "field 'fields_container'", LinearLayout.class);
    // A missing required view throws IllegalStateException naming the described field or method.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onSubmitBtnClicked'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelBtnClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    OfferConfirmDialogFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.offer_image = null;
    target.fields_container = null;
    target.submit_btn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
