/*
 * Holds either a value or an Error from an operation, plus whether cached data served it. The
 * static ok and error factories set all three fields together, and subclasses copy them through
 * the protected copy constructor.
 */
package com.welrato.safecharge.data.model.providers.data;

import com.welrato.safecharge.data.model.providers.data.error.Error;

public class Result<T> {
    T mResult;
    Error mError;

    boolean mUsedCache;

    public Result() {
    }

    protected Result(T result, Error error, boolean usedCache) {
        mResult = result;
        mError = error;
        mUsedCache = usedCache;
    }

    public static <T> Result<T> error(Error error) {
        return new Result<T>(null, error, false);
    }

    public static <T> Result<T> error(Error error, boolean usedCache) {
        return new Result<T>(null, error, usedCache);
    }

    public static <T> Result<T> ok(T result) {
        return new Result<T>(result, null, false);
    }

    public static <T> Result<T> ok(T result, boolean usedCache) {
        return new Result<T>(result, null, usedCache);
    }

    public static Result<Void> ok() {
        return new Result<Void>(null, null, false);
    }

    protected Result(Result<T> result) {
        this.mResult = result.getResult();
        this.mError = result.getError();
        this.mUsedCache = result.hasUsedCache();
    }

    public Error getError() {
        return mError;
    }

    public T getResult() {
        return mResult;
    }

    public boolean hasUsedCache() {
        return mUsedCache;
    }

    /**
     * Success depends on mError alone, so ok(null) and ok() both count as successful. The value
     * plays no part in judging the outcome.
     */
    public boolean isSuccessful() {
        return mError == null;
    }

    @Override
    public String toString() {
        return "Result{" +
                "mResult=" + mResult +
                ", mError=" + mError +
                ", mUsedCache=" + mUsedCache +
                '}';
    }
}
