/*
 * Rewrites each outgoing OkHttp request before passing it down the chain: it appends fixed
 * client-version and operating-system query parameters, adds a site-id header, and prefixes any
 * non-empty Authorization value with a custom scheme.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest;

import com.welrato.safecharge.utils.StringUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CalAdditionalParamsInterceptor implements Interceptor {
  public CalAdditionalParamsInterceptor() {

  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    final Request origin = chain.request();
    final HttpUrl originUrl = origin.url();
    // addQueryParameter appends, so a URL that already has these names ends up carrying them
    // twice.
    final HttpUrl.Builder urlBuilder = originUrl.newBuilder()
        .addQueryParameter("CurrentVersion", "3.0.1")
        .addQueryParameter("OperatingSystem", "Android");
    final HttpUrl url = urlBuilder.build();
    final String authHeader = origin.header("Authorization");
    final Request.Builder requestBuilder = origin.newBuilder()
        .addHeader("X-Site-Id", "YOUR_CAL_SITE_ID")
        .url(url);
    if (StringUtils.isNotEmpty(authHeader)) {
      // header() replaces the original value, so "abc" is sent as "CalAuthScheme abc"; when the
      // check fails the request keeps its original Authorization header.
      requestBuilder.header("Authorization", "CalAuthScheme " + authHeader);
    }
    final Request request = requestBuilder.build();
    return chain.proceed(request);
  }
}
