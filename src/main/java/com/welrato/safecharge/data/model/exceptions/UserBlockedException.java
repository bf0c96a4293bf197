/*
 * Reports a blocked user as a not-logged-in failure, carrying an SCError with code USER_BLOCKED
 * and the given message.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public class UserBlockedException extends NotLoggedInException {

    public UserBlockedException( String message){
        super(new SCError(ErrorCode.USER_BLOCKED,message));
    }
}
