/*
 * Provides LocationGeocoder objects built around a GoogleGeocodingApiInterface. get asks the
 * provider again each time and returns a new geocoder, while newInstance wraps an API client the
 * caller already holds.
 */
package com.welrato.safecharge.data.location;

import com.welrato.safecharge.data.location.api.GoogleGeocodingApiInterface;

import javax.inject.Provider;

public final class LocationGeocoder_Factory implements Provider<LocationGeocoder> {
  private final Provider<GoogleGeocodingApiInterface> geocodingApiProvider;

  public LocationGeocoder_Factory(Provider<GoogleGeocodingApiInterface> geocodingApiProvider) {
    this.geocodingApiProvider = geocodingApiProvider;
  }

  @Override
  public LocationGeocoder get() {
    return newInstance(geocodingApiProvider.get());
  }

  public static LocationGeocoder_Factory create(
      Provider<GoogleGeocodingApiInterface> geocodingApiProvider) {
    // create only stores the provider; nothing is resolved until get is called.
    return new LocationGeocoder_Factory(geocodingApiProvider);
  }

  public static LocationGeocoder newInstance(GoogleGeocodingApiInterface geocodingApi) {
    return new LocationGeocoder(geocodingApi);
  }
}
