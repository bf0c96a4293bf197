/*
 * Retrofit client of the geocode/json endpoint. Creator derives an OkHttp client from the shared
 * one with 30-second timeouts, a user agent and the app's key as a query parameter. It then builds
 * a Retrofit that runs calls on the io scheduler and parses JSON with Gson.
 */
package com.welrato.safecharge.data.location.api;

import android.content.Context;

import com.welrato.safecharge.R;
import com.welrato.safecharge.data.location.api.data.GeocodingResponse;
import com.welrato.safecharge.network.common.SharedOkHttpClient;
import com.welrato.safecharge.network.common.UserAgentInterceptor;
import com.welrato.safecharge.utils.DeviceUtils;
import com.welrato.safecharge.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Client of the Google Geocoding API: turns an address into coordinates.
 */
public interface GoogleGeocodingApiInterface {

    /**
     * A set system property replaces the default base URL. create adds a trailing slash when one
     * is missing, because Retrofit rejects base URLs without it.
     */
    String BASE_URL = System.getProperty("safecharge.geocoding.url", "https://maps.googleapis.com/maps/api/");

    @GET("geocode/json")
    Observable<GeocodingResponse> geocode(@Query("address") String address, @Query("language") String language);

    class Creator {

        private static OkHttpClient createHttpClient(final Context context) {
            // newBuilder shares the base client's connection pool and dispatcher while this client
            // adds its own timeouts and interceptors.
            final OkHttpClient.Builder httpClient = SharedOkHttpClient.getClient().newBuilder();
            httpClient.connectTimeout(30, TimeUnit.SECONDS);
            httpClient.readTimeout(30, TimeUnit.SECONDS);

            httpClient.addInterceptor(new UserAgentInterceptor(DeviceUtils.getUserAgent(context)));

            // every request carries the app's API key
            final String apiKey = context.getString(R.string.google_maps_key);
            // When the key resource is blank, no interceptor is added and requests go out without
            // a key.
            if (StringUtils.isNotBlank(apiKey)) {
                httpClient.addInterceptor(chain -> {
                    Request request = chain.request();
                    // Appends key to the existing query, so address and language are kept.
                    HttpUrl url = request.url().newBuilder().addQueryParameter("key", apiKey).build();
                    return chain.proceed(request.newBuilder().url(url).build());
                });
            }

            SharedOkHttpClient.configure(httpClient);
            return httpClient.build();
        }

        public static GoogleGeocodingApiInterface create(Context context) {
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL.endsWith("/") ? BASE_URL : BASE_URL + "/")
                    .client(createHttpClient(context))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            return retrofit.create(GoogleGeocodingApiInterface.class);
        }
    }
}
