/*
 * Turns a provider Error into user-facing text by mapping its error code to string resources: a
 * label for the action button and a message that names the card provider and account.
 */
package com.welrato.safecharge.data.helpers;

import android.content.Context;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.account.CCAccount;
import com.welrato.safecharge.data.model.providers.data.error.Error;

import timber.log.Timber;

public class ErrorHelper {


	/**
	 * The four credential-related codes share the edit-account label, and any code without its own
	 * case falls back to retry.
	 */
	public String getActionLabel(Context context, Error error) {
		Integer resId;
		switch (error.getErrorCode()) {
			case PASSWORD_EXPIRED:
				resId = R.string.change_password;
				break;
			case LOGIN_WITH_ID_REQUIRED:
			case INVALID_CREDENTIALS:
			case NO_CREDENTIALS:
			case USER_BLOCKED:
				resId = R.string.edit_account;
				break;
			case SMS_CONFIRM_REQUIRED:
				resId = R.string.send_sms_code;
				break;
			default:
				resId = R.string.retry;
		}
		return context.getString(resId);
	}

	/**
	 * The throwable is logged on every call, before a message is chosen; the retry-later fallback
	 * for a null message only appears in the credentials and generic texts.
	 */
	public String getErrorMessage(Context context, Error error, CCAccount account) {
		String cardName = context.getString(account.getCCProvider().getLocalizedName());
		Timber.e(error.getThrowable(), "Error!");
		String errorStr = error.getMessage();
		if (errorStr == null) {
			errorStr = context.getString(R.string.please_retry_later);
		}
		// Cases return directly, so no code after the switch runs.
		switch (error.getErrorCode()) {
			case TOO_MANY_ATTEMPTS:
				return context.getString(R.string.error_with_provider_too_many_attempts, cardName, account.getName());
			case NO_NETWORK:
				return context.getString(R.string.error_no_network);
			case NETWORK_ERROR:
				return context.getString(R.string.error_network_issue, cardName);
			case UNSUPPORTED_OPERATION:
				return context.getString(R.string.error_unsupported_operation);
			case INVALID_CREDENTIALS:
				return context.getString(R.string.error_with_provider_credentials, cardName, account.getName(), errorStr);
			case SMS_CONFIRM_REQUIRED:
				return context.getString(R.string.error_sms_confirm_required);
			default:
				return context.getString(R.string.error_with_provider_generic, cardName, errorStr);
		}
	}
}
