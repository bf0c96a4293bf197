/*
 * Builds the module's REST client, typed as IsraCardRestInterface, from a URL provider and a
 * Context provider. get() resolves both providers and passes the values to the static provide
 * method, which calls the module's createRestService and rejects a null result. Nothing is cached
 * here, so each get() returns whatever a fresh createRestService call yields.
 */
package com.welrato.safecharge.injection.modules;

import android.content.Context;

import com.welrato.safecharge.network.ccproviders.isracard.isracard.rest.IsraCardRestInterface;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AmericanExpressProviderModule_ProvideAmericanExpressRestServiceFactory
    implements Provider {
  private final AmericanExpressProviderModule module;

  /**
   * Resolved again on every get(); which URL factory fills it is decided by whoever calls create.
   */
  private final Provider<String> urlProvider;

  private final Provider<Context> contextProvider;

  public AmericanExpressProviderModule_ProvideAmericanExpressRestServiceFactory(
      AmericanExpressProviderModule module,
      Provider<String> urlProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IsraCardRestInterface get() {
    // The URL provider is resolved before the context provider, and both are resolved before the
    // module is asked for the client.
    return provideAmericanExpressRestService(module, urlProvider.get(), contextProvider.get());
  }

  public static AmericanExpressProviderModule_ProvideAmericanExpressRestServiceFactory create(
      AmericanExpressProviderModule module,
      Provider<String> urlProvider,
      Provider<Context> contextProvider) {
    return new AmericanExpressProviderModule_ProvideAmericanExpressRestServiceFactory(
        module, urlProvider, contextProvider);
  }

  public static IsraCardRestInterface provideAmericanExpressRestService(
      AmericanExpressProviderModule module, String url, Context context) {
    IsraCardRestInterface provided = module.createRestService(url, context);
    // A null client throws NullPointerException instead of being injected.
    Preconditions.checkNotNull(provided);
    return provided;
  }
}
