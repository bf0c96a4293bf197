/*
 * Wraps a provider error code and the provider's raw message, and answers four separate yes/no
 * questions about that code: whether it is recoverable, worth a relogin, worth reporting, and
 * worth retrying. Each answer comes from its own switch over the same code, so one code can get
 * different answers; NETWORK_ERROR, for example, is recoverable yet neither retried, relogged nor
 * reported.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

import java.io.Serializable;

public class SCError implements Serializable, Retriable, HasErrorCode {
    ErrorCode mErrorCode;
    String mProviderErrorMessage;

    /**
     * Leaves both fields null; a switch on a null enum throws NullPointerException, so every
     * classifier below fails until a code is set.
     */
    public SCError() {
    }

    public SCError(ErrorCode errorCode, String providerErrorMessage) {
        mErrorCode = errorCode;
        mProviderErrorMessage = providerErrorMessage;
    }

    @Override
    public ErrorCode getErrorCode() {
        return mErrorCode;
    }

    public String getProviderErrorMessage() {
        return mProviderErrorMessage;
    }

    /**
     * Only the seven login and credential codes listed give false; any other code, including ones
     * added to ErrorCode later, counts as recoverable.
     */
    public boolean isRecoverable() {
        switch (mErrorCode) {
            case PASSWORD_EXPIRED:
            case LOGIN_WITH_ID_REQUIRED:
            case INVALID_CREDENTIALS:
            case NO_CREDENTIALS:
            case UNRECOVERABLE_LOGIN_ERROR:
            case USER_BLOCKED:
            case SMS_CONFIRM_REQUIRED:
                return false;
            default:
                return true;
        }
    }

    /**
     * Adds unsupported operations and both network failures to the non-recoverable set, since
     * signing in again cannot help with those.
     */
    public boolean shouldAttemptRelogin() {
        switch (mErrorCode) {
            case PASSWORD_EXPIRED:
            case LOGIN_WITH_ID_REQUIRED:
            case UNSUPPORTED_OPERATION:
            case INVALID_CREDENTIALS:
            case NO_CREDENTIALS:
            case NETWORK_ERROR:
            case NO_NETWORK:
            case UNRECOVERABLE_LOGIN_ERROR:
            case USER_BLOCKED:
            case SMS_CONFIRM_REQUIRED:
                return false;
            case NOT_LOGGED_IN:
            case UNKNOWN:
            default:
                return true;
        }
    }

    /**
     * Expected user or network conditions are not reported, while NO_CREDENTIALS and the default
     * case are.
     */
    public boolean shouldReportError() {
        switch (mErrorCode) {
            case PASSWORD_EXPIRED:
            case LOGIN_WITH_ID_REQUIRED:
            case UNSUPPORTED_OPERATION:
            case INVALID_CREDENTIALS:
            case NETWORK_ERROR:
            case NO_NETWORK:
                return false;
            case NO_CREDENTIALS:
            case UNRECOVERABLE_LOGIN_ERROR:
            case UNKNOWN:
            case USER_BLOCKED:
            case SMS_CONFIRM_REQUIRED:
            case SERVICE_TEMPORARILY_UNAVAILABLE:
            default:
                return true;
        }
    }

    /**
     * Widest refusal list, twelve codes, adding TOO_MANY_ATTEMPTS and
     * SERVICE_TEMPORARILY_UNAVAILABLE; only unlisted codes such as NOT_LOGGED_IN and UNKNOWN
     * retry.
     */
    @Override
    public boolean shouldRetry() {
        switch (mErrorCode) {
            case PASSWORD_EXPIRED:
            case LOGIN_WITH_ID_REQUIRED:
            case UNSUPPORTED_OPERATION:
            case INVALID_CREDENTIALS:
            case NO_CREDENTIALS:
            case NETWORK_ERROR:
            case NO_NETWORK:
            case UNRECOVERABLE_LOGIN_ERROR:
            case USER_BLOCKED:
            case SMS_CONFIRM_REQUIRED:
            case TOO_MANY_ATTEMPTS:
            case SERVICE_TEMPORARILY_UNAVAILABLE:
                return false;
            case NOT_LOGGED_IN:
            case UNKNOWN:
            default:
                return true;
        }
    }

    @Override
    public String toString() {
        return "SCError{" +
                "mErrorCode=" + mErrorCode +
                ", mProviderErrorMessage='" + mProviderErrorMessage + '\'' +
                '}';
    }
}
