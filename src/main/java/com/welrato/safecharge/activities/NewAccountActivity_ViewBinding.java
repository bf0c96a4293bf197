/*
 * Connects a NewAccountActivity to its inflated layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches listeners that forward
 * password editor actions and six button or link clicks to the activity's handler methods. Views
 * that carry listeners are also kept in this object's own fields so that unbind can detach those
 * listeners later. unbind clears the activity's view fields and the listeners, and it may be
 * called only once; a second call throws.
 */
package com.welrato.safecharge.activities;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welrato.safecharge.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class NewAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private NewAccountActivity target;

  /**
   * Kept only so unbind can reach these views and remove the listeners set on them. Fields such as
   * card have no listener and need no entry here.
   */
  private View viewPasswordInput;

  private View viewAddAccountBtn;

  private View viewPrivacyPolicyLink;

  private View viewSecurityNote;

  private View viewDontHaveAccount;

  private View viewForgotPassword;

  private View viewCantLogin;

  public NewAccountActivity_ViewBinding(final NewAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another type. The quoted string only names the field in that error message.
    target.card_inside_icon = Utils.findRequiredViewAsType(source, R.id.card_inside_icon, "field 'card_inside_icon'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", FrameLayout.class);
    target.inputs_container = Utils.findRequiredViewAsType(source, R.id.inputs_container, "field 'inputs_container'", ViewGroup.class);
    target.cc_last_6_digits_input = Utils.findRequiredViewAsType(source, R.id.cc_last_6_digits_input, "field 'cc_last_6_digits_input'", TextInputEditText.class);
    target.cc_last_6_digits_input_layout = Utils.findRequiredViewAsType(source, R.id.cc_last_6_digits_input_layout, "field 'cc_last_6_digits_input_layout'", TextInputLayout.class);
    target.user_input = Utils.findRequiredViewAsType(source, R.id.user_input, "field 'user_input'", TextInputEditText.class);
    target.user_input_layout = Utils.findRequiredViewAsType(source, R.id.user_input_layout, "field 'user_input_layout'", TextInputLayout.class);
    // Looked up untyped first, so the same View can be cast into the activity field and also
    // receive the editor listener below.
    view = Utils.findRequiredView(source, R.id.password_input, "field 'password_input' and method 'onEditorAction'");
    target.password_input = Utils.castView(view, R.id.password_input, "field 'password_input'", TextInputEditText.class);
    viewPasswordInput = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The activity's boolean is passed back unchanged; true tells the TextView that the
        // action, such as the keyboard's done key, was consumed.
        return target.onEditorAction(textView, actionId, event);
      }
    });
    target.password_input_layout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'password_input_layout'", TextInputLayout.class);
    target.id_input = Utils.findRequiredViewAsType(source, R.id.id_input, "field 'id_input'", TextInputEditText.class);
    target.id_input_layout = Utils.findRequiredViewAsType(source, R.id.id_input_layout, "field 'id_input_layout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.add_account_btn, "field 'add_account_btn' and method 'onAddButtonClicked'");
    target.add_account_btn = Utils.castView(view, R.id.add_account_btn, "field 'add_account_btn'", Button.class);
    viewAddAccountBtn = view;
    // Debouncing listeners ignore a click that arrives while an earlier click, on this or any
    // other debounced view, is still pending, so a double tap calls onAddButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddButtonClicked();
      }
    });
    target.enter_credentials_text = Utils.findRequiredViewAsType(source, R.id.enter_credentials_text, "field 'enter_credentials_text'", TextView.class);
    // Bound for its click only. No activity field receives this view, so viewPrivacyPolicyLink
    // holds the only reference kept here.
    view = Utils.findRequiredView(source, R.id.choose_provider_privacy_policy_link, "method 'onPrivacyPolicyLinkClicked'");
    viewPrivacyPolicyLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyPolicyLinkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_provider_security_note_additional_info, "method 'onSecurityNoteClicked'");
    viewSecurityNote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecurityNoteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dont_have_account, "method 'onDontHaveAccountClicked'");
    viewDontHaveAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDontHaveAccountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onForgotPasswordClicked'");
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cant_login, "method 'onCantLoginClicked'");
    viewCantLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCantLoginClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewAccountActivity target = this.target;
    // Because target is cleared before anything else, a second unbind hits this check instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be released while the activity object lives on.
    target.card_inside_icon = null;
    target.card = null;
    target.inputs_container = null;
    target.cc_last_6_digits_input = null;
    target.cc_last_6_digits_input_layout = null;
    target.user_input = null;
    target.user_input_layout = null;
    target.password_input = null;
    target.password_input_layout = null;
    target.id_input = null;
    target.id_input_layout = null;
    target.add_account_btn = null;
    target.enter_credentials_text = null;

    ((TextView) viewPasswordInput).setOnEditorActionListener(null);
    viewPasswordInput = null;
    viewAddAccountBtn.setOnClickListener(null);
    viewAddAccountBtn = null;
    viewPrivacyPolicyLink.setOnClickListener(null);
    viewPrivacyPolicyLink = null;
    viewSecurityNote.setOnClickListener(null);
    viewSecurityNote = null;
    viewDontHaveAccount.setOnClickListener(null);
    viewDontHaveAccount = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewCantLogin.setOnClickListener(null);
    viewCantLogin = null;
  }
}
