/*
 * Fetches the current time from an SNTP server and delivers it as epoch milliseconds, or as an
 * error when the request fails.
 */
package com.welrato.safecharge.data.time;

import android.os.SystemClock;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Provides the current time fetched from a
 * network time server. Emits an error if the
 * request fails.
 */
public class TimeProvider {

    private static final int timeoutMs = (int) TimeUnit.SECONDS.toMillis(30);
    private final SntpClient sntpClient = new SntpClient();

    private Observable fetchNetworkTime() {
        // The host can be overridden with the safecharge.ntp.host system property; otherwise the
        // public pool server is used.
        boolean success = sntpClient.requestTime(System.getProperty("safecharge.ntp.host", "0.pool.ntp.org"), timeoutMs);

        if (success) {
            // Moves the server time forward by the time elapsed since the reply; for example, an
            // NTP time of 1,000,000 at elapsed 500, read at elapsed 800, gives 1,000,300.
            long networkTimeMillis = sntpClient.getNtpTime() + SystemClock.elapsedRealtime() -
                    sntpClient.getNtpReferenceTime();
            Timber.d("Time Retrieved: " + new Date(networkTimeMillis));
            return Observable.just(networkTimeMillis);
        }
        return Observable.error(new Exception("Time Request failed"));
    }

    public Observable<Long> getTime() {
        // Defer runs the blocking request once per subscription, on an io thread rather than at
        // call time.
        return Observable.defer(this::fetchNetworkTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
