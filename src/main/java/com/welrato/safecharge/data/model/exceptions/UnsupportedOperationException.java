/*
 * Provider error tagged UNSUPPORTED_OPERATION, with or without a message. It shares its simple
 * name with java.lang.UnsupportedOperationException, so code that uses both must qualify one of
 * them.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class UnsupportedOperationException extends ProviderErrorException
    implements HasErrorCode {
    public UnsupportedOperationException() {
        super(new SCError(ErrorCode.UNSUPPORTED_OPERATION, null));
    }

    public UnsupportedOperationException(String providerErrorMessage) {
        super(new SCError(ErrorCode.UNSUPPORTED_OPERATION, providerErrorMessage));
    }
}
