/*
 * Connects SmsConfirmActivity to its layout: the constructor looks up the toolbar, text, input
 * layout, code input, two buttons and progress bar. It routes the editor action to onEditorAction
 * and the two buttons' clicks to onSubmitClicked and onSendSmsCodeClicked. The three views that
 * carry listeners are kept in fields so that unbind can detach them after clearing the activity's
 * references. All lookups are required, so a layout missing any id fails at bind time.
 */
package com.welrato.safecharge.activities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SmsConfirmActivity_ViewBinding implements Unbinder {
  private SmsConfirmActivity target;

  private View viewSmsCodeInput;

  private View viewSubmitBtn;

  private View viewSendSmsCodeBtn;

  public SmsConfirmActivity_ViewBinding(final SmsConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.sms_confirm_text = Utils.findRequiredViewAsType(source, R.id.sms_confirm_text, "field 'sms_confirm_text'", TextView.class);
    target.sms_code_input_layout = Utils.findRequiredViewAsType(source, R.id.sms_code_input_layout, "field 'sms_code_input_layout'", TextInputLayout.class);
    // The same view serves as both field and listener host, which is why it is looked up once with
    // a message naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.sms_code_input, "field 'sms_code_input' and method 'onEditorAction'");
    target.sms_code_input = Utils.castView(view, R.id.sms_code_input, "field 'sms_code_input'", TextInputEditText.class);
    viewSmsCodeInput = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The activity's return value is passed back unchanged. True consumes the Done action, and
        // false lets the text view handle other actions normally.
        return target.onEditorAction(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onSubmitClicked'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    viewSubmitBtn = view;
    // Debouncing stops a quick double tap from calling onSubmitClicked twice before the first call
    // has disabled the button through showProgress.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.send_sms_code_btn, "field 'send_sms_code_btn' and method 'onSendSmsCodeClicked'");
    target.send_sms_code_btn = Utils.castView(view, R.id.send_sms_code_btn, "field 'send_sms_code_btn'", Button.class);
    viewSendSmsCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendSmsCodeClicked();
      }
    });
    // The progress bar has no listener, so it is not kept for unbind.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SmsConfirmActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind throws instead of acting on
    // views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so that a callback running after unbind finds null
    // rather than views from a detached layout.
    target.toolbar = null;
    target.sms_confirm_text = null;
    target.sms_code_input_layout = null;
    target.sms_code_input = null;
    target.submit_btn = null;
    target.send_sms_code_btn = null;
    target.progress_bar = null;

    ((TextView) viewSmsCodeInput).setOnEditorActionListener(null);
    viewSmsCodeInput = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewSendSmsCodeBtn.setOnClickListener(null);
    viewSendSmsCodeBtn = null;
  }
}
