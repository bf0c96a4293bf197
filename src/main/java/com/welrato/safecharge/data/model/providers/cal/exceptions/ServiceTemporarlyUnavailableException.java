/*
 * Exception signalling that a provider service is temporarily unavailable. It carries an SCError
 * made from ErrorCode.SERVICE_TEMPORARILY_UNAVAILABLE and the caller's message.
 */
package com.welrato.safecharge.data.model.providers.cal.exceptions;

import com.welrato.safecharge.data.model.exceptions.HasErrorCode;
import com.welrato.safecharge.data.model.exceptions.NotLoggedInException;
import com.welrato.safecharge.data.model.exceptions.SCError;
import com.welrato.safecharge.data.model.providers.data.error.ErrorCode;

/**
 * Because it extends NotLoggedInException, any catch of that type also catches this one.
 */
public class ServiceTemporarlyUnavailableException extends NotLoggedInException implements HasErrorCode {

    public ServiceTemporarlyUnavailableException(String speciticMessage) {
        super(new SCError(ErrorCode.SERVICE_TEMPORARILY_UNAVAILABLE, speciticMessage));
    }
}
