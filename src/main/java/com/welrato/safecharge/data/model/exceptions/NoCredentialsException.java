/*
 * Login failure tagged NO_CREDENTIALS; the no-argument form passes null as the provider message.
 * Both forms can be caught as NotLoggedInException.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class NoCredentialsException extends NotLoggedInException implements HasErrorCode {

    public NoCredentialsException() {
        super(new SCError(ErrorCode.NO_CREDENTIALS, null));
    }

    public NoCredentialsException(String providerErrorMessage) {
        super(new SCError(ErrorCode.NO_CREDENTIALS, providerErrorMessage));
    }
}
