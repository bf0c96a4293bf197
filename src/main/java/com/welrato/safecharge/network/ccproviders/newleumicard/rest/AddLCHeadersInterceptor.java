package com.welrato.safecharge.network.ccproviders.newleumicard.rest;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the headers the Leumi Card app sends with each API call.
 */
class AddLCHeadersInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .header("X-Requested-With", "com.ideomobile.leumicard")
                .build());
    }
}
