/*
 * Builds a Retrofit service for a card-provider endpoint, reusing the HTTP client and Gson
 * converter from the parent interface's Creator, and returns null when construction fails.
 */
package com.welrato.safecharge.network.ccproviders.isracard.americanexpress.rest;

import android.content.Context;

import com.welrato.safecharge.network.ccproviders.isracard.isracard.rest.IsraCardRestInterface;

import okhttp3.HttpUrl;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import timber.log.Timber;

public interface AmericanExpressRestInterface extends IsraCardRestInterface
{
    class Creator
    {
        public static IsraCardRestInterface createService(final String endpoint, Context ctx)
        {
            try {
                return new Retrofit.Builder()
                        .baseUrl(endpoint)
                        .client(IsraCardRestInterface.Creator.createHttpClient(ctx, HttpUrl.get(endpoint).host()))
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(netScheduler))
                        .addConverterFactory(IsraCardRestInterface.Creator.gsonConverterFactory())
                        .build().create(IsraCardRestInterface.class);
            } catch (Exception e) {
                Timber.e(e, "Error!");
                // Callers must check for null, because a malformed endpoint lands here instead of
                // throwing.
                return null;
            }
        }
    }
}
