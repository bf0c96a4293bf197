/*
 * Supplies the module's API URL through the Provider interface. get() and the static
 * provideAmericanExpressApiUrl both read module.getApiUrl(), and create wraps a module for wiring.
 */
package com.welrato.safecharge.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AmericanExpressProviderModule_ProvideAmericanExpressApiUrlFactory implements Provider {
  private final AmericanExpressProviderModule module;

  public AmericanExpressProviderModule_ProvideAmericanExpressApiUrlFactory(
      AmericanExpressProviderModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideAmericanExpressApiUrl(module);
  }

  public static AmericanExpressProviderModule_ProvideAmericanExpressApiUrlFactory create(
      AmericanExpressProviderModule module) {
    return new AmericanExpressProviderModule_ProvideAmericanExpressApiUrlFactory(module);
  }

  public static String provideAmericanExpressApiUrl(AmericanExpressProviderModule module) {
    String provided = module.getApiUrl();
    // A null URL throws NullPointerException here instead of being handed on to whatever consumes
    // this provider.
    Preconditions.checkNotNull(provided);
    return provided;
  }
}
