/*
 * Not-logged-in error meaning that login must be done with an id; it wraps the message in an
 * SCError carrying ErrorCode.LOGIN_WITH_ID_REQUIRED, so code that catches NotLoggedInException and
 * code that reads HasErrorCode both see it.
 */
package com.welrato.safecharge.data.model.providers.leumicard.exceptions;

import com.welrato.safecharge.data.model.exceptions.HasErrorCode;
import com.welrato.safecharge.data.model.exceptions.NotLoggedInException;
import com.welrato.safecharge.data.model.exceptions.SCError;
import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class LoginWithIdRequiredException extends NotLoggedInException implements HasErrorCode {

    public LoginWithIdRequiredException(final String message) {
        super(new SCError(ErrorCode.LOGIN_WITH_ID_REQUIRED, message));
    }
}
