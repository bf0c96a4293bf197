/*
 * Maps a stream of failures to a stream of retry signals: every error is logged, a
 * VersionNotOkException is answered with a value so the request can be retried, and any other
 * error is passed on to end the stream.
 */
package com.welrato.safecharge.data.model.providers.newleumicarrd;

import com.welrato.safecharge.data.model.providers.newleumicarrd.exceptions.VersionNotOkException;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

/**
 * Retries on V-Ok error
 */
class RetryOnVOkError implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private int retryCount = 1;

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(t -> retryOnError(t));
    }

    private Observable retryOnError(Throwable error) {
        Timber.e(error, "Encountered error with request");
        // retryCount starts at 1 and is never reset, so per instance only the first
        // VersionNotOkException passes (1 becomes 2, and 2 <= 2); a second makes it 3 and fails.
        // Other errors skip the increment by short-circuit.
        if (error instanceof VersionNotOkException && ++retryCount <= 2) {
            Timber.d("Retrying (try #" + retryCount + ")");
            return Observable.just(retryCount - 1);
        } else {
            return Observable.error(error);
        }
    }


}
