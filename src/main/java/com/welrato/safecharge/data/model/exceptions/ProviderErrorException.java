/*
 * Unchecked base for provider failures that keeps one SCError and answers every query from it:
 * error code, provider message, and the retry, relogin and report decisions. The constructor
 * dereferences the SCError, so passing null throws NullPointerException.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public abstract class ProviderErrorException extends RuntimeException
        implements Retriable, HasErrorCode {

    public ProviderErrorException(SCError e) {
        super(e.getProviderErrorMessage());
        mError = e;
    }

    private SCError mError;

    public SCError getError() {
        return mError;
    }

    @Override
    public ErrorCode getErrorCode() {
        return mError.getErrorCode();
    }

    @Override
    public String getMessage() {
        // Prefers the provider message and falls back to the Throwable message only when it is
        // null.
        String ret = getProviderMessage();
        if (ret == null)
            return super.getMessage();
        return ret;
    }

    public String getProviderMessage() {
        return mError.getProviderErrorMessage();
    }

    public boolean shouldAttemptRelogin() {
        return mError.shouldAttemptRelogin();
    }

    public boolean shouldReportError() {
        return mError.shouldReportError();
    }

    @Override
    public boolean shouldRetry() {
        return mError.shouldRetry();
    }
}
