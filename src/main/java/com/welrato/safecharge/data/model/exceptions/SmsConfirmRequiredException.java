/*
 * Login failure tagged SMS_CONFIRM_REQUIRED with the provider's message; callers catching
 * NotLoggedInException receive it too.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class SmsConfirmRequiredException extends NotLoggedInException {
    public SmsConfirmRequiredException(String providerErrorMessage) {
        super(new SCError(ErrorCode.SMS_CONFIRM_REQUIRED, providerErrorMessage));
    }
}
