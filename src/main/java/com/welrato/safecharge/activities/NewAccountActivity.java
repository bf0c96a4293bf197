/*
 * Lets the user enter and verify login credentials for one card provider, either adding a new
 * account or editing an existing one, and then offers to store them through the Google Play
 * services credentials API. onCreate shapes the form from the provider's needs, then either
 * submits at once or asks the credentials client for a saved login to pre-fill. Submitting runs
 * validateInputs and then an asynchronous ccManager credential check, whose outcome leads to an
 * error dialog, an SMS confirmation round trip, or onAccountSaved. onAccountSaved stores the
 * account and shows a done dialog whose button starts saving to the credentials client. The
 * activity finishes with RESULT_OK once that save succeeds, fails, or its resolution screen
 * returns, and all screens started for a result report back through onActivityResult, keyed by the
 * RC_ request codes.
 */
package com.welrato.safecharge.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewGroupCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.welrato.safecharge.R;
import com.welrato.safecharge.activities.base.BaseActivity;
import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.account.Credentials;
import com.welrato.safecharge.data.model.account.CredentialsGenerator;
import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;
import com.welrato.safecharge.data.model.providers.data.Result;
import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;
import com.welrato.safecharge.injection.components.ApplicationComponent;
import com.welrato.safecharge.utils.CollectionUtils;
import com.welrato.safecharge.utils.DeviceUtils;
import com.welrato.safecharge.utils.DialogFactory;
import com.welrato.safecharge.utils.IntentUtils;
import com.welrato.safecharge.utils.StringUtils;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import icepick.State;

import java.util.HashMap;
import java.util.Map;

import jonathanfinerty.once.Once;

import timber.log.Timber;

public class NewAccountActivity extends BaseActivity {

    /**
     * Must be set before onCreate runs, since it is dereferenced there and in nearly every handler
     * with no null check.
     */
    CCProviderEnum provider;
    /**
     * Null means add mode and non-null means edit mode; onCreate turns this into isNewAccount.
     */
    CCAccount existingAccount;
    /**
     * Optional; when null the card keeps whatever transition name the layout gives it.
     */
    String transitionName;
    /**
     * A boxed Boolean, so it is always read through Boolean.TRUE.equals, which treats null as
     * false.
     */
    Boolean attemptCheckCredentials = false;

    CCManager ccManager;
    AnalyticsHelper analyticsHelper;

    @BindView(R.id.inputs_container)
    ViewGroup inputs_container;

    @BindView(R.id.card)
    FrameLayout card;

    @BindView(R.id.enter_credentials_text)
    TextView enter_credentials_text;

    @BindView(R.id.card_inside_icon)
    ImageView card_inside_icon;

    @BindView(R.id.cc_last_6_digits_input_layout)
    TextInputLayout cc_last_6_digits_input_layout;

    @BindView(R.id.cc_last_6_digits_input)
    TextInputEditText cc_last_6_digits_input;

    @BindView(R.id.user_input_layout)
    TextInputLayout user_input_layout;

    @BindView(R.id.user_input)
    TextInputEditText user_input;

    @BindView(R.id.id_input_layout)
    TextInputLayout id_input_layout;

    @BindView(R.id.id_input)
    TextInputEditText id_input;

    @BindView(R.id.password_input_layout)
    TextInputLayout password_input_layout;

    @BindView(R.id.password_input)
    TextInputEditText password_input;

    @BindView(R.id.add_account_btn)
    Button add_account_btn;

    /**
     * Request codes that onActivityResult switches on; RC_HINT and RC_READ share one branch, and
     * the SMS code is kept well apart from the small credential codes.
     */
    private static final int RC_HINT = 2;
    private static final int RC_READ = 3;
    private static final int RC_SAVE = 1;
    private static final int RC_SMS_CONFIRMATION = 100;

    /**
     * Stays null when onCreate takes the immediate-check path, which is why saveCredentials
     * creates it lazily.
     */
    private CredentialsClient credentialsClient;

    /**
     * Drives three choices: the duplicate-account check in validateInputs, the button label, and
     * add versus replace in onAccountSaved.
     */
    private boolean isNewAccount;

    @State
    Boolean mIsResolving = false;

    /**
     * Holds the account sent to SMS confirmation so its credentials can still be used when the
     * result comes back, possibly after recreation.
     */
    @State
    CCAccount mAwaitConfirmAccount;

    @Override
    protected void injectDependencies(ApplicationComponent applicationComponent) {
        applicationComponent.injectNewAccountActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs before the switch so that every returning screen, including ones with unknown
        // request codes, clears the spinner.
        hideProgressDialog();

        switch (requestCode) {
            case RC_HINT:
            case RC_READ:
                // Clears the guard so that a later read or save can start a new resolution.
                mIsResolving = false;
                if (resultCode == Activity.RESULT_OK) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    fillCredentials(credential);
                } else {
                    Timber.e("Credential Read: NOT OK");
                }
                return;
            // The save path ends the activity on both outcomes, since the account is already
            // stored in ccManager by this point.
            case RC_SAVE:
                mIsResolving = false;
                if (resultCode == Activity.RESULT_OK) {
                    Timber.d("Credential Save: OK");
                } else {
                    Timber.e("Credential Save: NOT OK");
                }
                // either way, done
                finishWithResult();
                return;
            case RC_SMS_CONFIRMATION:
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled confirmation leaves the user on the form with nothing saved, so
                    // they can submit again.
                    onAccountSaved(mAwaitConfirmAccount.getCredentials());
                }
                return;
        }
    }


    @OnClick(R.id.add_account_btn)
    void onAddButtonClicked() {
        analyticsHelper.logEvent("New Account - Add Account Button Clicked");

        DeviceUtils.hideKeyboard(this);

        // Validation failures only set field errors and start no network call.
        if (validateInputs()) {
            String last6digits = cc_last_6_digits_input.getText().toString();
            String username = user_input.getText().toString();
            String password = password_input.getText().toString();
            String id = id_input.getText().toString();

            // All four fields are read even when some are hidden; the hidden ones keep whatever
            // text they hold, which is often empty.
            final Credentials credentials = CredentialsGenerator.create(provider, username, password, id, last6digits);

            showProgressDialog();
            // The success handler also receives the typed credentials, because the SMS path has to
            // rebuild the account from them and not from the result.
            addSubscription(ccManager.checkCredentials(provider, credentials)
                    .subscribe(result -> onCheckCredentialsResult(credentials, result), this::onCheckCredentialsError));
        }
    }

    @OnClick(R.id.choose_provider_security_note_additional_info)
    void onSecurityNoteClicked() {
        analyticsHelper.logEvent("New Account - Security Note Clicked");
        startActivity(Henson.with(this)
                .gotoSecurityNoteActivity()
                .focusSecurityNote(true)
                .build());
    }

    @OnClick(R.id.choose_provider_privacy_policy_link)
    void onPrivacyPolicyLinkClicked() {
        analyticsHelper.logEvent("New Account - Privacy Policy Clicked");
        IntentUtils.openUrl(this, getString(R.string.safecharge_privacy_policy_url));
    }

    @OnEditorAction(R.id.password_input)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Pressing Done on the password keyboard submits like the button; returning false for
        // other actions leaves them to default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onAddButtonClicked();
            return true;
        }
        return false;
    }

    @OnClick(R.id.forgot_password)
    void onForgotPasswordClicked() {
        Map<String, String> customParameters = new HashMap<>();
        customParameters.put("PROVIDER", provider.toString());
        analyticsHelper.logEvent("New Account - Forgot Password Clicked", customParameters);

        String url = provider.getForgotPasswordUrl();
        IntentUtils.openUrl(this, url);
    }

    @OnClick(R.id.dont_have_account)
    void onDontHaveAccountClicked() {
        Map<String, String> customParameters = new HashMap<>();
        customParameters.put("PROVIDER", provider.toString());
        analyticsHelper.logEvent("New Account - Registration Clicked", customParameters);

        String url = provider.getRegsitrationUrl();
        IntentUtils.openUrl(this, url);
    }

    @OnClick(R.id.cant_login)
    void onCantLoginClicked() {
        analyticsHelper.logEvent("New Account - Cant Login Clicked");
        openHelp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_account);
        ButterKnife.bind(this);

        analyticsHelper.logEvent("Activity Open - New Account");

        // The first use of provider, so a missing provider fails here, before any view is shaped.
        card_inside_icon.setImageResource(provider.getIcon());

        if (transitionName != null) {
            ViewCompat.setTransitionName(card, transitionName);
        }

        ViewGroupCompat.setTransitionGroup(inputs_container, true);

        // Exactly one identity field shows: the last-6-digits field for providers that need it,
        // otherwise the username field.
        if (provider.requiresLast6DigitsForAuth()) {
            cc_last_6_digits_input_layout.setVisibility(View.VISIBLE);
            user_input_layout.setVisibility(View.GONE);
        } else {
            cc_last_6_digits_input_layout.setVisibility(View.GONE);
            user_input_layout.setVisibility(View.VISIBLE);
        }

        if (provider.requiresIdForAuth()) {
            id_input_layout.setVisibility(View.VISIBLE);
        } else {
            id_input_layout.setVisibility(View.GONE);
        }

        enter_credentials_text.setText(getString(R.string.please_enter_provider_credentials, getString(provider
                .getLocalizedName())));

        // Must be set before the pre-fill and before validateInputs, which reads it.
        isNewAccount = (existingAccount == null);

        if (!isNewAccount) {
            user_input.setText(existingAccount.getCredentials().getUsername());
            cc_last_6_digits_input.setText(existingAccount.getCredentials().getCcLast6Digits());
            id_input.setText(existingAccount.getCredentials().getId());

            // The stored password is filled in only for the auto-check path, where the submit that
            // follows needs it.
            if (Boolean.TRUE.equals(attemptCheckCredentials)) {
                password_input.setText(existingAccount.getCredentials().getPassword());
            }
        }

        add_account_btn.setText(isNewAccount ? R.string.add_account : R.string.save);

        // On the auto-check path no saved-credential request is made, so a picker cannot overwrite
        // the pre-filled fields mid-check.
        if (Boolean.TRUE.equals(attemptCheckCredentials)) {
            // Just immediately check credentials:
            onAddButtonClicked();
        } else {
            // Request saved credentials

            // New instance of CredentialRequest
            CredentialRequest.Builder requestBuilder = new CredentialRequest.Builder();

            // Configure the credential picker
            CredentialPickerConfig.Builder pickerBuilder = new CredentialPickerConfig.Builder();
            // Sign-in wording with Cancel and no Add Account button, since accounts are added in
            // this form itself.
            pickerBuilder.setPrompt(CredentialPickerConfig.Prompt.SIGN_IN);
            pickerBuilder.setShowAddAccountButton(false);
            pickerBuilder.setShowCancelButton(true);
            requestBuilder.setCredentialPickerConfig(pickerBuilder.build());

            // Without this the request would match no password credentials, which are the only
            // kind this screen saves.
            requestBuilder.setPasswordLoginSupported(true);

            // Build request
            CredentialRequest credentialRequest = requestBuilder.build();

            // Forces the save prompt to appear even where the platform might otherwise skip it.
            CredentialsOptions options = new CredentialsOptions.Builder()
                    .forceEnableSaveDialog()
                    .build();

            credentialsClient = com.google.android.gms.auth.api.credentials.Credentials.getClient(this, options);

            showProgressDialog();
            // Auto sign-in is turned off first so that a single stored credential is not applied
            // silently; the request follows whatever the outcome of the disable call.
            credentialsClient.disableAutoSignIn().addOnCompleteListener(task -> {
                requestCredentials(credentialRequest, task);
            });

        }

        // Isracard and American Express share one tag, so opening either provider first uses up
        // the note for both.
        if ((provider == CCProviderEnum.ISRACARD || provider == CCProviderEnum.AMERICAN_EXPRESS) && !Once.beenDone
                ("ONCE_TAG_IC_AMEX_CONFLICT_NOTE_1")) {
            DialogFactory.createInfoDialog(this, null, getString(R.string.ic_amex_conflict_note), null)
                    .show();
            Once.markDone("ONCE_TAG_IC_AMEX_CONFLICT_NOTE_1");
        }

        // Separate tag, so the Leumi Card note is shown independently of the note above.
        if (provider == CCProviderEnum.LEUMI_CARD && !Once.beenDone("ONCE_TAG_LC_CONFLICT_NOTE_1")) {
            DialogFactory.createInfoDialog(this, null, getString(R.string.lc_conflict_note), null)
                    .show();
            Once.markDone("ONCE_TAG_LC_CONFLICT_NOTE_1");
        }

    }

    private boolean validateInputs() {
        String username = user_input.getText().toString();
        String password = password_input.getText().toString();
        String id = id_input.getText().toString();
        String last6CCDigits = cc_last_6_digits_input.getText().toString();

        boolean isValid = true;

        // The first two branches cover whichever identity field is visible; the duplicate check
        // runs only when that field is filled and in add mode, so a blank field never reaches
        // ccManager.hasAccount.
        if (provider.requiresLast6DigitsForAuth() && StringUtils.isBlank(last6CCDigits)) {
            cc_last_6_digits_input_layout.setError(getString(R.string.please_fill_field));
            isValid = false;
        } else if (!provider.requiresLast6DigitsForAuth() && StringUtils.isBlank(username)) {
            user_input_layout.setError(getString(R.string.please_fill_field));
            isValid = false;

        } else if (isNewAccount) {
            // Builds a throwaway account only so that ccManager can compare it against the stored
            // ones; nothing is saved here.
            CCAccount accountToValidate = new CCAccount(provider, new Credentials(username, password, id, last6CCDigits));
            boolean hasAccount = ccManager.hasAccount(accountToValidate);

            // The duplicate error goes on whichever identity field is visible, for example the
            // last-6-digits layout for a provider that requires those digits.
            TextInputLayout displayedUsernameInputLayout = (provider.requiresLast6DigitsForAuth()) ?
                    cc_last_6_digits_input_layout :
                    user_input_layout;

            if (!hasAccount) {
                displayedUsernameInputLayout.setError(null);
            } else {
                displayedUsernameInputLayout.setError(getString(R.string.account_exists));
                isValid = false;
            }
        } else {
            user_input_layout.setError(null);
            cc_last_6_digits_input_layout.setError(null);
        }

        // Checked apart from the chain above so that every empty field shows its error at once,
        // not one per press.
        if (StringUtils.isBlank(password)) {
            password_input_layout.setError(getString(R.string.please_fill_field));
            isValid = false;
        } else {
            password_input_layout.setError(null);
        }

        if (provider.requiresIdForAuth() && StringUtils.isBlank(id)) {
            id_input_layout.setError(getString(R.string.please_fill_field));
            isValid = false;
        } else {
            id_input_layout.setError(null);
        }
        return isValid;
    }


    /**
     * Overwrites all four fields, hidden ones included, from one Credential mapped back by
     * toCredentials.
     */
    private void fillCredentials(Credential credential) {
        Timber.d("Credential Retrieved: " + credential.getId());

        Credentials credentials = toCredentials(credential);

        user_input.setText(credentials.getUsername());
        cc_last_6_digits_input.setText(credentials.getCcLast6Digits());
        id_input.setText(credentials.getId());
        password_input.setText(credentials.getPassword());
    }

    private void openHelp() {
        startActivity(Henson.with(this)
                .gotoHelpActivity()
                .build());
    }

    /**
     * The disable task is accepted only to match the listener call and is not read.
     */
    private void requestCredentials(CredentialRequest request, Task<Void> task) {
        credentialsClient.request(request).addOnCompleteListener(
                requestTask -> NewAccountActivity.this.onCredentialRequestComplete(requestTask));
    }

    /**
     * Creates the client when onCreate skipped it, with the same forced save dialog as the normal
     * path.
     */
    private void saveCredentials(Credentials credentials, DialogInterface dialog, int which) {
        showProgressDialog();

        Credential credential = buildCredential(credentials);
        if (credentialsClient == null) {
            credentialsClient = com.google.android.gms.auth.api.credentials.Credentials.getClient(this,
                    new CredentialsOptions.Builder().forceEnableSaveDialog().build());
        }
        credentialsClient.save(credential).addOnCompleteListener(
                task -> NewAccountActivity.this.onCredentialSaveComplete(task));
    }

    /**
     * Runs for both success and failure; the spinner shown before the disable call is hidden here.
     */
    private void onCredentialRequestComplete(Task<CredentialRequestResponse> task) {
        hideProgressDialog();

        if (task.isSuccessful()) {
            CredentialRequestResponse response = task.getResult();
            fillCredentials(response.getCredential());
            return;
        }

        Exception e = task.getException();
        // ResolvableApiException extends ApiException, so it has to be tested first or every
        // resolvable error would only be logged.
        if (e instanceof ResolvableApiException) {
            // The read request needs user interaction to be resolved.
            ResolvableApiException rae = (ResolvableApiException) e;
            // SIGN_IN_REQUIRED means no stored credential to offer, so the form stays empty
            // without showing any screen.
            if (rae.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
                return;
            } else {
                resolveResult(rae, RC_READ);
            }
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int code = apiException.getStatusCode();
            // SIGN_IN_REQUIRED is expected here too, so only other codes are logged.
            if (code != CommonStatusCodes.SIGN_IN_REQUIRED) {
                Timber.w("Unexpected status code: " + apiException.getStatusCode());
            }
        }
    }

    /**
     * Every branch ends in finishWithResult, directly or through the RC_SAVE result.
     */
    private void onCredentialSaveComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Timber.d("Credential saved.");
            hideProgressDialog();
            finishWithResult();
            return;
        }

        Exception e = task.getException();
        if (e instanceof ResolvableApiException) {
            // Saving needs user interaction to be resolved.
            ResolvableApiException rae = (ResolvableApiException) e;
            // The spinner stays up while the save screen runs; onActivityResult hides it.
            resolveResult(rae, RC_SAVE);
        } else {
            // Some other error occurred.
            Timber.w(e, "Save failed.");
            hideProgressDialog();
            finishWithResult();
        }
    }


    /**
     * Requests made while a resolution is open return at once, so only one resolution screen can
     * be pending.
     */
    private void resolveResult(ResolvableApiException rae, int requestCode) {
        // Avoid starting a second resolution while one is in progress.
        if (mIsResolving) {
            Timber.w("resolveResult: already resolving.");
            return;
        }

        Timber.d("Resolving: " + rae);
        try {
            rae.startResolutionForResult(this, requestCode);
            // Set after the start call, so a failed start leaves the guard clear for a later
            // attempt.
            mIsResolving = true;
        } catch (IntentSender.SendIntentException e) {
            Timber.e(e, "STATUS: Failed to send resolution.");
            hideProgressDialog();
        }
    }

    private String getProviderSuffix() {
        return " (" + provider.getAbbrev() + ")";
    }

    /**
     * The identifier prefers the card digits over the username: last-6 digits "123456" with
     * abbreviation "ABC" give the id "123456 (ABC)". The ID number goes in the display-name slot
     * and the provider icon becomes the picture.
     */
    private Credential buildCredential(Credentials credentials) {
        String providerSuffix = getProviderSuffix();
        String cardnumberIdentifier = StringUtils.isNotBlank(credentials.getCcLast6Digits()) ?
                credentials.getCcLast6Digits() : credentials.getUsername();
        String name = cardnumberIdentifier + providerSuffix;
        String id = credentials.getId();
        String password = credentials.getPassword();

        Credential.Builder builder = new Credential.Builder(name);
        builder.setProfilePictureUri(Uri.parse(provider.getCircularIconUrl()));
        builder.setName(id);
        builder.setPassword(password);

        return builder.build();
    }

    /**
     * Undoes buildCredential: removing " (ABC)" from "123456 (ABC)" gives "123456", passed as both
     * the username and the last-6 digits, while the display name becomes the ID number again.
     */
    private Credentials toCredentials(Credential credential) {
        String providerSuffix = getProviderSuffix();

        return CredentialsGenerator.create(
                provider,
                credential.getId().replace(providerSuffix, ""),
                credential.getPassword(),
                credential.getName(),
                credential.getId().replace(providerSuffix, ""));
    }

    /**
     * The caller sees RESULT_OK only after an account was stored, since this is reached only from
     * the save flow.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Errors are sorted in priority order: SMS confirmation, then an expired password, then a
     * general message dialog.
     */
    private void onCheckCredentialsResult(Credentials credentials, Result<Credentials> result) {
        hideProgressDialog();

        if (result.isSuccessful()) {
            onAccountSaved(result.getResult());
        } else {
            Timber.e(result.getError().getThrowable(), "Error - Check credentials!");
            analyticsHelper.reportError("Error - Check credentials", result);

            // No message dialog here; confirming leads to startSmsConfirmation and, on success, to
            // onAccountSaved.
            if (result.getError().getErrorCode().equals(ErrorCode.SMS_CONFIRM_REQUIRED)) {
                showConfirmSmsDialog(new CCAccount(provider, credentials));
                return;
            }

            if (result.getError().getErrorCode().equals(ErrorCode.PASSWORD_EXPIRED)) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_error_title)
                        .setMessage(R.string.check_credentials_password_expired)
                        .setNegativeButton(R.string.dialog_action_cancel, null)
                        .setPositiveButton(R.string.to_provider_website, (dialog, which) -> NewAccountActivity.this
                                .onOpenProviderWebClicked(dialog, which));
                dialogBuilder.show();
                return;
            }


            // A message from the provider wins; network codes get the general network text, and
            // any other code gets the unknown-error text.
            String resultMessage = result.getError().getMessage();
            String message;
            if (StringUtils.isNotBlank(resultMessage)) {
                message = getString(R.string.check_credentials_error, resultMessage);

            } else {

                if (result.getError().getErrorCode() == ErrorCode.NETWORK_ERROR || result.getError().getErrorCode() == ErrorCode.NO_NETWORK) {
                    message = getString(R.string.general_network_error);
                } else {
                    message = getString(R.string.check_credentials_unknown_error);
                }
            }

            Dialog errorDialog = DialogFactory.createErrorDialog(this,
                    message,
                    null,
                    getString(R.string.help),
                    (dialog, which) -> onCheckCredentialsHelpClicked(dialog, which));
            errorDialog.show();
        }
    }

    private void onOpenProviderWebClicked(DialogInterface dialog, int which) {
        analyticsHelper.logEvent("Check Credentials Error - Open Provider Web Clicked");
        IntentUtils.openUrl(this, provider.getWebLoginUrl());
    }

    private void onCheckCredentialsHelpClicked(DialogInterface dialog, int which) {
        analyticsHelper.logEvent("Check Credentials Error - Help Clicked");
        openHelp();
    }

    /**
     * Covers failures of the check stream itself, as opposed to a failed Result, and shows the
     * exception message in a plain text dialog.
     */
    private void onCheckCredentialsError(Throwable e) {
        Timber.e(e, "Error!");
        hideProgressDialog();

        Dialog errorDialog = DialogFactory.createTextDialog(this,
                getString(R.string.check_credentials_error, e.getMessage()));
        errorDialog.show();
    }

    /**
     * The dialog's button starts confirmation; the account is not stored until the SMS screen
     * returns RESULT_OK.
     */
    private void showConfirmSmsDialog(CCAccount account) {
        Dialog smsConfirmDialog = DialogFactory.createInfoDialog(this, "",
                getString(R.string.please_confirm_account_by_sms), (dialog, which) -> startSmsConfirmation(account, dialog, which));
        smsConfirmDialog.show();
    }

    private void startSmsConfirmation(CCAccount account, DialogInterface dialog, int which) {
        // Stored before the launch so that the RC_SMS_CONFIRMATION branch can read it back.
        this.mAwaitConfirmAccount = account;
        startActivityForResult(Henson.with(this)
                .gotoSmsConfirmationActivity()
                .account(account)
                .build(), RC_SMS_CONFIRMATION);
    }

    /**
     * The credentials passed in come from the check result or the confirmed SMS account, so they
     * may differ from what was typed.
     */
    private void onAccountSaved(Credentials credentials) {
        Timber.d("Check credentials - success!");

        boolean firstAccount = false;

        if (isNewAccount) {
            CCAccount account = new CCAccount(provider, credentials);
            // Read before addAccount; read after it, the list would never be empty and the
            // first-account text would never show.
            firstAccount = CollectionUtils.isEmpty(ccManager.getAccounts());
            ccManager.addAccount(account);
            Map<String, String> customParameters = new HashMap<>();
            customParameters.put("PROVIDER", account.getCCProvider().name());
            analyticsHelper.logEvent("Account Added", customParameters);
        } else {
            analyticsHelper.logEvent("Account Edited");
            ccManager.replaceAccount(existingAccount, credentials);
        }

        // For example, a first account gives account_added_first_account, a later one
        // account_added, and an edit account_updated.
        int messageRes = (isNewAccount) ?
                (firstAccount) ?
                        R.string.account_added_first_account :
                        R.string.account_added :
                R.string.account_updated;

        String message = getString(messageRes);

        // The note about saving the password to Google is added only the first time any account is
        // saved.
        if (!Once.beenDone("TAG_ONCE_OFFERED_SAVE_CREDS")) {
            message += "\n\n" + getString(R.string.google_wallet_save_pass_note);
            Once.markDone("TAG_ONCE_OFFERED_SAVE_CREDS");
        }

        // The button starts the credential save, and the activity finishes only when that save
        // flow ends.
        Dialog doneDialog = DialogFactory.createInfoDialog(this,
                getString(R.string.done),
                message,
                (dialog, which) -> {
                    saveCredentials(credentials, dialog, which);
                });
        doneDialog.show();
    }
}
