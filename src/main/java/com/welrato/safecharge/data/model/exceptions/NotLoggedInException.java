/*
 * Base for login failures: the public constructor tags NOT_LOGGED_IN, while the protected one lets
 * subclasses pass an SCError with their own code.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class NotLoggedInException extends ProviderErrorException {
    protected NotLoggedInException(SCError scError) {
        super(scError);
    }

    public NotLoggedInException(String providerErrorMessage) {
        super(new SCError(ErrorCode.NOT_LOGGED_IN, providerErrorMessage));
    }
}
