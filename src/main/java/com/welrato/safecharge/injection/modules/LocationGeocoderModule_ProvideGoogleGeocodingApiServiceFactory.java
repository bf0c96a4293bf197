/*
 * Builds GoogleGeocodingApiInterface from a Context provider. get() resolves the context on each
 * call and passes it to the static provideGoogleGeocodingApiService, which asks the module's
 * createGeocodingApi and refuses a null result. No instance is cached here, so each get() triggers
 * a new createGeocodingApi call.
 */
package com.welrato.safecharge.injection.modules;

import android.content.Context;

import com.welrato.safecharge.data.location.api.GoogleGeocodingApiInterface;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationGeocoderModule_ProvideGoogleGeocodingApiServiceFactory
    implements Provider {
  private final LocationGeocoderModule module;

  /**
   * Resolved on every get(); the module itself holds no Context.
   */
  private final Provider<Context> contextProvider;

  public LocationGeocoderModule_ProvideGoogleGeocodingApiServiceFactory(
      LocationGeocoderModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleGeocodingApiInterface get() {
    return provideGoogleGeocodingApiService(module, contextProvider.get());
  }

  public static LocationGeocoderModule_ProvideGoogleGeocodingApiServiceFactory create(
      LocationGeocoderModule module, Provider<Context> contextProvider) {
    return new LocationGeocoderModule_ProvideGoogleGeocodingApiServiceFactory(
        module, contextProvider);
  }

  public static GoogleGeocodingApiInterface provideGoogleGeocodingApiService(
      LocationGeocoderModule module, Context context) {
    GoogleGeocodingApiInterface provided = module.createGeocodingApi(context);
    // Throws NullPointerException if the module returns null, so consumers never receive a null
    // client.
    Preconditions.checkNotNull(provided);
    return provided;
  }
}
