/*
 * Login failure tagged UNRECOVERABLE_LOGIN_ERROR with the provider's message; it is handled
 * wherever NotLoggedInException is caught.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class UnrecoverableLoginErrorException extends NotLoggedInException {
    public UnrecoverableLoginErrorException(String providerErrorMessage) {
        super(new SCError(ErrorCode.UNRECOVERABLE_LOGIN_ERROR, providerErrorMessage));
    }
}
