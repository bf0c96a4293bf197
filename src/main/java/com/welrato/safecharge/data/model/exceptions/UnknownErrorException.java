/*
 * Provider error tagged UNKNOWN; it is not a login failure, so handlers that catch only
 * NotLoggedInException do not see it.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class UnknownErrorException extends ProviderErrorException
        implements HasErrorCode {
    public UnknownErrorException(String providerErrorMessage) {
        super(new SCError(ErrorCode.UNKNOWN, providerErrorMessage));
    }
}
