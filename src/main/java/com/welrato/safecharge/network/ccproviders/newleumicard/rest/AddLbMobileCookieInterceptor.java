/*
 * An OkHttp interceptor that saves the first response Set-Cookie header containing "lbmobile" and
 * sends it as the Cookie header on later requests through the same instance.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest;

import com.annimon.stream.Stream;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class AddLbMobileCookieInterceptor implements Interceptor {

    /**
     * Stays null until a matching response arrives, and each later match overwrites it.
     */
    private String cookie;

    // Keeps only the "name=value" part of a Set-Cookie header
    private void storeCookie(String cookie) {
        int end = cookie.indexOf(";");
        this.cookie = end >= 0 ? cookie.substring(0, end) : cookie;
    }

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (cookie != null) {
            builder.header("Cookie", cookie);
        }

        Response response = chain.proceed(builder.build());
        // Only the first matching header per response is kept, so "lbmobile=abc; Path=/" stores
        // "lbmobile=abc".
        Stream.of(response.headers("Set-Cookie"))
                .filter(it -> it.contains("lbmobile"))
                .findFirst()
                .executeIfPresent(it -> storeCookie(it));
        return response;
    }
}
