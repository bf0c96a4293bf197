package com.welrato.safecharge.network.ccproviders.isracard.isracard.rest;

import java.io.IOException;
import java.net.CookieManager;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

// When a new logon (ValidateIdData) request is detected, the cookie jar is
// cleared and the Cookie header is removed, so cookies from an earlier
// session are not sent.
public class ClearCookiesOnNewSessionInterceptor implements Interceptor {
    
    private final CookieManager cookieManager;

    public ClearCookiesOnNewSessionInterceptor(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
    }

    private static String readRequestBody(Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();

            copy.body().writeTo(buffer);
            return buffer.readUtf8();

        } catch (IOException e) {
            return null;
        }
    }
    
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request req = chain.request();
        String strBody = readRequestBody(req);
        
        if (strBody != null && strBody.contains("\"ValidateIdData\"")) {
            
            cookieManager.getCookieStore().removeAll();
            req = req.newBuilder()
                    .removeHeader("Cookie")
                    .build();
        }
        return chain.proceed(req);
    }
}
