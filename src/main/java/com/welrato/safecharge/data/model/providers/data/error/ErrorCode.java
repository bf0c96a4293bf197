/*
 * Lists the failure kinds an Error can carry and maps each one to a user-facing string resource
 * and to an exception class. Error.from takes codes from HasErrorCode exceptions or picks
 * NETWORK_ERROR or UNKNOWN, and Error builds its missing Throwable through toException. Parcels
 * store a code by name, so names must stay stable while order may change.
 */
package com.welrato.safecharge.data.model.providers.data.error;

import android.accounts.NetworkErrorException;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.model.exceptions.InvalidCredentialsException;
import com.welrato.safecharge.data.model.exceptions.NoCredentialsException;
import com.welrato.safecharge.data.model.exceptions.NoNetworkException;
import com.welrato.safecharge.data.model.exceptions.NotLoggedInException;
import com.welrato.safecharge.data.model.exceptions.PasswordExpiredException;
import com.welrato.safecharge.data.model.exceptions.SmsConfirmRequiredException;
import com.welrato.safecharge.data.model.exceptions.TooManyAttemptsToLoginException;
import com.welrato.safecharge.data.model.exceptions.UnknownErrorException;
import com.welrato.safecharge.data.model.exceptions.UnrecoverableLoginErrorException;
import com.welrato.safecharge.data.model.exceptions.UserBlockedException;
import com.welrato.safecharge.data.model.providers.cal.exceptions.ServiceTemporarlyUnavailableException;
import com.welrato.safecharge.data.model.providers.leumicard.exceptions.LoginWithIdRequiredException;

import java.io.Serializable;

public enum ErrorCode implements Serializable {
    SERVICE_TEMPORARILY_UNAVAILABLE(0),
    PASSWORD_EXPIRED(1),
    TOO_MANY_ATTEMPTS(2),
    LOGIN_WITH_ID_REQUIRED(3),
    INVALID_CREDENTIALS(4),
    NETWORK_ERROR(5),
    UNKNOWN(6),
    NO_CREDENTIALS(7),
    NOT_LOGGED_IN(8),
    NO_NETWORK(9),
    UNSUPPORTED_OPERATION(10),
    UNRECOVERABLE_LOGIN_ERROR(11),
    USER_BLOCKED(12),
    SMS_CONFIRM_REQUIRED(13);

    /**
     * Each constant's value equals its declared position, 0 through 13. Within this enum, only
     * getValue exposes it.
     */
    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns a string resource id, not text. NOT_LOGGED_IN and UNRECOVERABLE_LOGIN_ERROR have no
     * case and fall to the default, so they show the same text as UNKNOWN. SMS_CONFIRM_REQUIRED
     * uses a resource without the error_ prefix.
     */
    public int getSimpleName() {
        switch (this) {
            case SERVICE_TEMPORARILY_UNAVAILABLE:
                return R.string.error_service_temporarily_unavailable;
            case PASSWORD_EXPIRED:
                return R.string.error_password_expired;
            case TOO_MANY_ATTEMPTS:
                return R.string.error_too_many_attempts;
            case LOGIN_WITH_ID_REQUIRED:
                return R.string.error_login_with_id_required;
            case INVALID_CREDENTIALS:
                return R.string.error_invalid_credentials;
            case NETWORK_ERROR:
                return R.string.error_network_error;
            case NO_CREDENTIALS:
                return R.string.error_no_credentials;
            case NO_NETWORK:
                return R.string.error_no_network;
            case UNSUPPORTED_OPERATION:
                return R.string.error_unsupported_operation;
            case USER_BLOCKED:
                return R.string.error_user_blocked;
            case SMS_CONFIRM_REQUIRED:
                return R.string.sms_confirm_required;
            case UNKNOWN:
            default:
                return R.string.error_unknown;
        }
    }

    /**
     * Builds a new exception carrying the message, one class per constant. Every one of the
     * fourteen constants has a case, so the plain Exception default only runs for a constant added
     * without one.
     */
    public Exception toException(String message) {
        switch (this) {
            case SERVICE_TEMPORARILY_UNAVAILABLE:
                return new ServiceTemporarlyUnavailableException(message);
            case PASSWORD_EXPIRED:
                return new PasswordExpiredException(message);
            case TOO_MANY_ATTEMPTS:
                return new TooManyAttemptsToLoginException(message);
            case LOGIN_WITH_ID_REQUIRED:
                return new LoginWithIdRequiredException(message);
            case INVALID_CREDENTIALS:
                return new InvalidCredentialsException(message);
            case NETWORK_ERROR:
                // Uses the platform's android.accounts.NetworkErrorException rather than an app
                // class.
                return new NetworkErrorException(message);
            case NO_CREDENTIALS:
                return new NoCredentialsException(message);
            case NO_NETWORK:
                return new NoNetworkException(message);
            case UNSUPPORTED_OPERATION:
                // Fully qualified to use the app's own class instead of
                // java.lang.UnsupportedOperationException.
                return new com.welrato.safecharge.data.model.exceptions.UnsupportedOperationException(message);
            case USER_BLOCKED:
                return new UserBlockedException(message);
            case SMS_CONFIRM_REQUIRED:
                return new SmsConfirmRequiredException(message);
            case NOT_LOGGED_IN:
                return new NotLoggedInException(message);
            case UNKNOWN:
                return new UnknownErrorException(message);
            case UNRECOVERABLE_LOGIN_ERROR:
                return new UnrecoverableLoginErrorException(message);
            default:
                return new Exception(message);
        }
    }
}
