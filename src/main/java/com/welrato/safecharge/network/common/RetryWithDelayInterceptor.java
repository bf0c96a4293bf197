/*
 * Wraps each call. A request whose encoded path starts with an excluded prefix goes through once.
 * Any other request is retried only when proceed throws IOException, and HTTP error responses are
 * returned as they are. Up to three retries follow the first attempt, each after a longer sleep,
 * and the loop stops early when the device reports no network.
 */
package com.welrato.safecharge.network.common;

import android.content.Context;

import com.welrato.safecharge.utils.NetworkUtils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Retries a call that failed on the network, after a growing delay, while the device is online.
 * Calls to the excluded path prefixes are stateful on the server and are never replayed.
 */
public class RetryWithDelayInterceptor implements Interceptor {

    private static final int MAX_RETRIES = 3;
    private static final long RETRY_DELAY_MILLIS = 1000;

    private final Context context;
    private final List<String> excludedPathPrefixes;

    public RetryWithDelayInterceptor(Context context) {
        // With an empty list, no prefix matches, so every path is eligible for retries.
        this(context, Collections.emptyList());
    }

    public RetryWithDelayInterceptor(Context context, List<String> excludedPathPrefixes) {
        this.context = context.getApplicationContext();
        this.excludedPathPrefixes = excludedPathPrefixes;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        for (String prefix : excludedPathPrefixes) {
            if (path.startsWith(prefix)) {
                return chain.proceed(request);
            }
        }
        // The delays work out as follows: retry 1 sleeps 1000 ms, retry 2 sleeps 2000 ms and retry
        // 3 sleeps 3000 ms. That gives at most four attempts and six seconds of waiting before the
        // last failure is thrown.
        int retry = 0;
        while (true) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                if (retry >= MAX_RETRIES || !NetworkUtils.isNetworkAvailable(context)) {
                    throw e;
                }
                retry++;
                Timber.w(e, "Retrying %s (%d)", path, retry);
                try {
                    Thread.sleep(RETRY_DELAY_MILLIS * retry);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }
        }
    }
}
