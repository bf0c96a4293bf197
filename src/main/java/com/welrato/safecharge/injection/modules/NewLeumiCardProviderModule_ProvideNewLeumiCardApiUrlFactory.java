/*
 * Supplies the New Leumi Card API URL string to the injection graph. Each get call asks the held
 * module's getApiUrl for it, and a null URL is rejected.
 */
package com.welrato.safecharge.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewLeumiCardProviderModule_ProvideNewLeumiCardApiUrlFactory implements Provider<String> {
  private final NewLeumiCardProviderModule module;

  public NewLeumiCardProviderModule_ProvideNewLeumiCardApiUrlFactory(
      NewLeumiCardProviderModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideNewLeumiCardApiUrl(module);
  }

  public static NewLeumiCardProviderModule_ProvideNewLeumiCardApiUrlFactory create(
      NewLeumiCardProviderModule module) {
    return new NewLeumiCardProviderModule_ProvideNewLeumiCardApiUrlFactory(module);
  }

  public static String provideNewLeumiCardApiUrl(NewLeumiCardProviderModule instance) {
    String apiUrl = instance.getApiUrl();
    // This throws on null, so consumers never receive a null URL from this factory.
    Preconditions.checkNotNull(apiUrl);
    return apiUrl;
  }
}
