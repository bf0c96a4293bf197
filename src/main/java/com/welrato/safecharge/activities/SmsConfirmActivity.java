/*
 * Runs a two-step exchange over CCManager, and the saved codeSent flag decides which step to
 * resume. Without a saved sent state, creation requests a code. A successful request stores the
 * phone number and enables submission. A submission succeeds by setting the result and finishing,
 * or fails by leaving an error under the input. Failed code requests show a retry dialog that
 * repeats the request. Every Rx subscription goes through addSubscription, and showProgress keeps
 * the buttons disabled while a call is in flight.
 */
package com.welrato.safecharge.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.providers.data.Result;
import com.welrato.safecharge.data.model.providers.data.error.Error;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.DeviceUtils;
import com.welrato.safecharge.utils.DialogFactory;
import com.welrato.safecharge.utils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import timber.log.Timber;

/**
 * Confirms an account by the code the provider sends by SMS: asks the provider to send the code
 * ({@link CCManager#updateAccountCredentials(CCAccount)}, which answers with the phone number the code went to),
 * then submits the code the user types ({@link CCManager#submitSmsCode(CCAccount, String)}).
 * Finishes with RESULT_OK once the provider accepts the code.
 */
public class SmsConfirmActivity extends BaseActivity {

    /**
     * Bundle keys under which the phone number and the sent flag survive recreation of the
     * activity.
     */
    private static final String STATE_PHONE_NUMBER = "STATE_PHONE_NUMBER";
    private static final String STATE_CODE_SENT = "STATE_CODE_SENT";

    /**
     * Assigned by SmsConfirmActivity$$ExtraInjector from the required 'account' extra. It is
     * passed to every CCManager call and to the error messages.
     */
    CCAccount account;

    CCManager ccManager;
    AnalyticsHelper analyticsHelper;
    ErrorHelper errorHelper;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.sms_confirm_text)
    TextView sms_confirm_text;

    @BindView(R.id.sms_code_input_layout)
    TextInputLayout sms_code_input_layout;

    @BindView(R.id.sms_code_input)
    TextInputEditText sms_code_input;

    @BindView(R.id.submit_btn)
    Button submit_btn;

    @BindView(R.id.send_sms_code_btn)
    Button send_sms_code_btn;

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    /**
     * phoneNumber is the code destination reported by the provider and may be blank. codeSent
     * gates the submit button through showProgress and decides whether a restored activity skips a
     * new request.
     */
    private String phoneNumber;
    private boolean codeSent;

    @Override
    protected void injectDependencies(ApplicationComponent applicationComponent) {
        applicationComponent.injectSmsConfirmActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_confirm);
        ButterKnife.bind(this);

        analyticsHelper.logEvent("Activity Open - SMS Confirm");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.sms_confirm_title);

        // A code is requested again only if none had been sent before recreation. For example,
        // after a rotation with codeSent true, the saved number is shown and no second SMS is
        // requested.
        if (savedInstanceState != null && savedInstanceState.getBoolean(STATE_CODE_SENT)) {
            phoneNumber = savedInstanceState.getString(STATE_PHONE_NUMBER);
            showCodeSent();
        } else {
            requestCode();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved even when no code was sent. The restore path checks the flag, so a
        // null number is saved harmlessly in that case.
        outState.putString(STATE_PHONE_NUMBER, phoneNumber);
        outState.putBoolean(STATE_CODE_SENT, codeSent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.submit_btn)
    void onSubmitClicked() {
        analyticsHelper.logEvent("SMS Confirm - Submit Clicked");
        DeviceUtils.hideKeyboard(this);

        // A null editable counts as empty, and surrounding spaces are dropped. For example, an
        // input of "  " becomes "", fails the blank check, and shows the fill-field error without
        // calling the provider.
        String code = sms_code_input.getText() == null ? "" : sms_code_input.getText().toString().trim();
        if (StringUtils.isBlank(code)) {
            sms_code_input_layout.setError(getString(R.string.please_fill_field));
            return;
        }
        sms_code_input_layout.setError(null);

        // The progress state disables both buttons until onSubmitResult or onSubmitError runs, so
        // a second code cannot be submitted while one is pending.
        showProgress(true);
        addSubscription(ccManager.submitSmsCode(account, code)
                .subscribe(this::onSubmitResult, this::onSubmitError));
    }

    @OnClick(R.id.send_sms_code_btn)
    void onSendSmsCodeClicked() {
        analyticsHelper.logEvent("SMS Confirm - Send Code Clicked");
        requestCode();
    }

    @OnEditorAction(R.id.sms_code_input)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's Done action submits. Returning true consumes it, and returning false
        // for other actions leaves the default editor handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitClicked();
            return true;
        }
        return false;
    }

    private void requestCode() {
        sms_confirm_text.setText(R.string.please_confirm_account_by_sms);
        // codeSent is cleared before showProgress so that the submit button stays disabled until a
        // new code has actually been sent.
        codeSent = false;
        showProgress(true);
        addSubscription(ccManager.updateAccountCredentials(account)
                .subscribe(this::onCodeRequested, this::onCodeRequestError));
    }

    private void onCodeRequested(Result<String> result) {
        showProgress(false);
        if (result.isSuccessful()) {
            analyticsHelper.logEvent("SMS Confirm - Code Sent");
            // For a successful credential update, the result value is taken as the phone number
            // the code went to. It may be blank, and showCodeSent then falls back to a generic
            // text.
            phoneNumber = result.getResult();
            showCodeSent();
            sms_code_input.requestFocus();
        } else {
            analyticsHelper.reportError("Error - SMS Confirm Request Code", result);
            showRequestError(result.getError());
        }
    }

    private void onCodeRequestError(Throwable throwable) {
        Timber.e(throwable, "Error - SMS Confirm Request Code");
        showProgress(false);
        // A thrown error is converted to the same Error type used for unsuccessful results, so
        // both paths produce the same message and retry dialog.
        showRequestError(Error.from(throwable));
    }

    private void showProgress(boolean show) {
        progress_bar.setVisibility(show ? View.VISIBLE : View.GONE);
        send_sms_code_btn.setEnabled(!show);
        // Submit needs both conditions. For example, onCodeRequested calls this with false while
        // codeSent is still false, which keeps submit disabled until showCodeSent enables it.
        submit_btn.setEnabled(!show && codeSent);
    }

    /**
     * Sets codeSent and enables submit directly. This path also runs on restore without any
     * progress change, so submit is usable right after recreation.
     */
    private void showCodeSent() {
        codeSent = true;
        if (StringUtils.isNotBlank(phoneNumber)) {
            sms_confirm_text.setText(getString(R.string.sms_code_sent_to_phone, phoneNumber));
        } else {
            sms_confirm_text.setText(R.string.sms_code_sent);
        }
        submit_btn.setEnabled(true);
    }

    private void showRequestError(Error error) {
        String message = errorHelper.getErrorMessage(this, error, account);
        sms_confirm_text.setText(message);
        // The message is shown in the text view and in a dialog. The dialog's retry button runs
        // requestCode again, which resets codeSent and sends a new request.
        DialogFactory.createErrorDialog(this, message, null, getString(R.string.retry),
                (dialog, which) -> requestCode()).show();
    }

    private void onSubmitResult(Result<Void> result) {
        showProgress(false);
        if (result.isSuccessful()) {
            analyticsHelper.logEvent("SMS Confirm - Account Confirmed");
            // RESULT_OK tells the caller that the provider accepted the code. Leaving by back or
            // the up arrow ends without this result.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            analyticsHelper.reportError("Error - SMS Confirm Submit Code", result);
            // A rejected code keeps the activity open, with the error under the input, so the user
            // can correct the code and submit again.
            sms_code_input_layout.setError(errorHelper.getErrorMessage(this, result.getError(), account));
        }
    }

    private void onSubmitError(Throwable throwable) {
        Timber.e(throwable, "Error - SMS Confirm Submit Code");
        showProgress(false);
        sms_code_input_layout.setError(errorHelper.getErrorMessage(this, Error.from(throwable), account));
    }
}
