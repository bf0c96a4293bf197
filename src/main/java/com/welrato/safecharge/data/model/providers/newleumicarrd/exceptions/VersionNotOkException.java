/*
 * Exception for a login failure that code catching NotLoggedInException also catches; it hands its
 * parent an SCError built from ErrorCode.NOT_LOGGED_IN with a null second argument.
 */
package com.welrato.safecharge.data.model.providers.newleumicarrd.exceptions;

import com.welrato.safecharge.data.model.exceptions.HasErrorCode;
import com.welrato.safecharge.data.model.exceptions.NotLoggedInException;
import com.welrato.safecharge.data.model.exceptions.SCError;
import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class VersionNotOkException extends NotLoggedInException implements HasErrorCode {
    public VersionNotOkException() {
        super(new SCError(ErrorCode.NOT_LOGGED_IN, null));
    }
}
