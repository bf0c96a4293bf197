/*
 * Retry policy with the signature RxJava's retryWhen expects. call turns the stream of errors into
 * a stream of signals, and each error passes through handleError. handleError either emits a
 * 3-second timer, which triggers a resubscribe, or re-emits the error, which ends the stream.
 */
package com.welrato.safecharge.data.model.providers.common;

import com.welrato.safecharge.data.model.exceptions.Retriable;

import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class RetryOnProviderError implements Func1<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries = 2;
    private final int retryDelayMillis = 3000;
    /**
     * Starts at 1 and is never reset, so one instance counts attempts across its whole life, and
     * requests that share an instance share the retry budget.
     */
    private int retryCount = 1;

    public RetryOnProviderError() {
    }

    private Observable handleError(Throwable e) {
        Timber.e(e,"Encountered error with request");
        // Only retriable errors and HTTP errors are retried
        if ((e instanceof Retriable && ((Retriable) e).shouldRetry()) || e instanceof HttpException) {
            // The limit is maxRetries+1 = 3, so the first two qualifying errors raise the count to
            // 2 and 3 and are retried. The third raises it to 4 and is passed on, giving at most
            // two retries.
            if (++retryCount <= maxRetries+1) {
                Timber.d("Retrying (try #"+retryCount+")");
                return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
            }
        } else {
            Timber.d("Not Retrying...");
        }
        return Observable.error(e);
    }

    @Override public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(this::handleError);
    }
}
