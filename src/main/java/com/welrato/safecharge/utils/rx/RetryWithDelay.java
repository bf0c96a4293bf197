/*
 * Retry policy for RxJava's retryWhen. Each error from the source is logged and, until the limit
 * is reached, answered with a timer; when the timer emits, retryWhen resubscribes to the source
 * after the delay. Past the limit the error itself is emitted and ends the chain. The defaults are
 * three retries five seconds apart.
 */
package com.welrato.safecharge.utils.rx;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public class RetryWithDelay implements
        Func1<Observable<? extends Throwable>, Observable<?>> {

    private int maxRetries = 3;
    private int retryDelayMillis = 5000;
    /**
     * Starts at 1 for the first try and is never reset, so every error this instance sees counts
     * toward the same limit.
     */
    private int attemptCount = 1;

    public RetryWithDelay() {
    }

    @SuppressWarnings("WeakerAccess")
    public RetryWithDelay(final int maxRetries, final int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts
                .flatMap(this::retryOrError);
    }

    private Observable retryOrError(Throwable error) {
        Timber.e(error, "Encountered error with request");
        // The count is raised before the check. With maxRetries 3, the first three errors raise it
        // to 2, 3 and 4, all within 4, and each is retried. The fourth error makes it 5 and is
        // passed on.
        if (++attemptCount <= maxRetries + 1) {
            // When this Observable calls onNext, the original
            // Observable will be retried (i.e. re-subscribed).
            Timber.d("Retrying (try #" + attemptCount + ")");
            return Observable.timer(retryDelayMillis,
                    TimeUnit.MILLISECONDS);
        }

        // Max retries hit. Just pass the error along.
        return Observable.error(error);
    }
}
