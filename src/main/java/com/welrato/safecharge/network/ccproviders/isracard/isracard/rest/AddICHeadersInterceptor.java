package com.welrato.safecharge.network.ccproviders.isracard.isracard.rest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the headers the Isracard app sends with each gateway call.
 */
class AddICHeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("X-Requested-With", "com.isracard.isracardandroidapp")
                .build());
    }
}
