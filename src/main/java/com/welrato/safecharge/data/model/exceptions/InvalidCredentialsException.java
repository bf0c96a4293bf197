/*
 * Login failure tagged INVALID_CREDENTIALS with the provider's message; it can be caught as
 * NotLoggedInException or ProviderErrorException.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class InvalidCredentialsException extends NotLoggedInException {
    public InvalidCredentialsException(String providerErrorMessage) {
        super(new SCError(ErrorCode.INVALID_CREDENTIALS, providerErrorMessage));
    }
}
