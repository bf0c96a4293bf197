/*
 * Creates the Google geocoding API client from a Context by delegating to
 * GoogleGeocodingApiInterface.Creator.
 */
package com.welrato.safecharge.injection.modules;

import android.content.Context;

import com.welrato.safecharge.data.location.api.GoogleGeocodingApiInterface;

public class LocationGeocoderModule {
    GoogleGeocodingApiInterface createGeocodingApi(Context context) {
       return GoogleGeocodingApiInterface.Creator.create(context);
    }
}
