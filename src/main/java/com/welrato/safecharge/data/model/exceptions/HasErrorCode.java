/*
 * Lets callers read an ErrorCode from any implementing object, such as provider exceptions.
 */
package com.welrato.safecharge.data.model.exceptions;

import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

public interface HasErrorCode {
    ErrorCode getErrorCode();
}
