/*
 * Describes a failure with a message, an ErrorCode and the Throwable behind it, built from a
 * caught Throwable or from an SCError. When no Throwable is supplied, one is made from the code
 * through ErrorCode.toException. getProviderError prefers the SCError carried by a
 * ProviderErrorException over one made from the code and message.
 */
package com.welrato.safecharge.data.model.providers.data.error;

import com.welrato.safecharge.data.model.exceptions.HasErrorCode;
import com.welrato.safecharge.data.model.exceptions.ProviderErrorException;
import com.welrato.safecharge.data.model.exceptions.SCError;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

public class Error {

    String mMessage;
    ErrorCode mErrorCode;
    Throwable mThrowable;

    public Error() {
    }

    /**
     * HasErrorCode is checked first, so an exception that carries its own code keeps it even if it
     * is also an IOException. Both HttpException classes and IOException map to NETWORK_ERROR, and
     * anything else maps to UNKNOWN. Only ProviderErrorException supplies a message; every other
     * throwable leaves it null.
     */
    public static Error from(Throwable throwable) {
        ErrorCode errorCode;
        final String message;

        if (throwable instanceof HasErrorCode) {
            final HasErrorCode hasErrorCode = (HasErrorCode) throwable;
            errorCode = hasErrorCode.getErrorCode();
        } else if (throwable instanceof HttpException || throwable instanceof retrofit2.HttpException || throwable instanceof IOException) {
            errorCode = ErrorCode.NETWORK_ERROR;
        } else {
            errorCode = ErrorCode.UNKNOWN;
        }

        if (throwable instanceof ProviderErrorException) {
            message = ((ProviderErrorException) throwable).getProviderMessage();
        } else {
            message = null;
        }

        return new Error(message, throwable, errorCode);
    }

    public Error(String message, ErrorCode errorCode) {
        this(message, null, errorCode);
    }

    private Error(String message, Throwable throwable, ErrorCode errorCode) {
        mMessage = message;
        mErrorCode = errorCode;
        mThrowable = throwable != null ? throwable : errorCode.toException(message);
    }

    public ErrorCode getErrorCode() {
        return mErrorCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public SCError getProviderError() {
        if (mThrowable instanceof ProviderErrorException) {
            return ((ProviderErrorException) mThrowable).getError();
        } else {
            return new SCError(mErrorCode, mMessage);
        }
    }

    public Throwable getThrowable() {
        // mThrowable is null after an Error is read from a Parcel, since only the message and code
        // are parceled. The exception is then rebuilt once and kept, and getProviderError falls
        // back to a new SCError because null is not a ProviderErrorException.
        if (mThrowable == null) {
            mThrowable = mErrorCode.toException(mMessage);
        }
        return mThrowable;
    }

    public static Error from(SCError error) {
        return new Error(error.getProviderErrorMessage(), error.getErrorCode());
    }

    @Override
    public String toString() {
        return "Error{" +
                "mMessage='" + mMessage + '\'' +
                ", mErrorCode=" + mErrorCode +
                ", mThrowable=" + mThrowable +
                '}';
    }
}
