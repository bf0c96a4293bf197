/*
 * Login failure tagged TOO_MANY_ATTEMPTS with the provider's message; it is a NotLoggedInException
 * and exposes its code through getErrorCode.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class TooManyAttemptsToLoginException extends NotLoggedInException
        implements HasErrorCode {
    public TooManyAttemptsToLoginException(String providerErrorMessage) {
        super(new SCError(ErrorCode.TOO_MANY_ATTEMPTS, providerErrorMessage));
    }
}
