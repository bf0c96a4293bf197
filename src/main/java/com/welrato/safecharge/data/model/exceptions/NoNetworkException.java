/*
 * Unchecked provider error tagged NO_NETWORK, built with or without a provider message;
 * shouldRetry defers to the SCError it carries.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class NoNetworkException extends ProviderErrorException implements Retriable, HasErrorCode {

    public NoNetworkException() {
        super(new SCError(ErrorCode.NO_NETWORK, null));
    }

    public NoNetworkException(String providerErrorMessage) {
        super(new SCError(ErrorCode.NO_NETWORK, providerErrorMessage));
    }
}
