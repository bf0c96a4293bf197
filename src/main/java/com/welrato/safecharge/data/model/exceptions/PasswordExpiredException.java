/*
 * Login failure tagged PASSWORD_EXPIRED carrying the provider's message; it is handled wherever
 * NotLoggedInException is caught.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class PasswordExpiredException extends NotLoggedInException {
    public PasswordExpiredException(String providerErrorMessage) {
        super(new SCError(ErrorCode.PASSWORD_EXPIRED, providerErrorMessage));
    }
}
