/*
 * Builds IsraCardRestInterface from a URL provider and a Context provider. get() resolves both
 * providers and passes the values to provideIsraCardRestService, which calls the module's
 * createRestService and rejects null. This factory keeps nothing between calls, so every get()
 * causes a new createRestService call with freshly resolved arguments.
 */
package com.welrato.safecharge.injection.modules;

import android.content.Context;

import com.welrato.safecharge.network.ccproviders.isracard.isracard.rest.IsraCardRestInterface;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IsraCardProviderModule_ProvideIsraCardRestServiceFactory
    implements Provider {
  private final IsraCardProviderModule module;

  /**
   * Asked again on each get(); which URL source it holds is chosen by the caller of create.
   */
  private final Provider<String> urlProvider;

  private final Provider<Context> contextProvider;

  public IsraCardProviderModule_ProvideIsraCardRestServiceFactory(
      IsraCardProviderModule module,
      Provider<String> urlProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public IsraCardRestInterface get() {
    // The URL is resolved first, then the context, and both are resolved before the module is
    // called.
    return provideIsraCardRestService(module, urlProvider.get(), contextProvider.get());
  }

  public static IsraCardProviderModule_ProvideIsraCardRestServiceFactory create(
      IsraCardProviderModule module,
      Provider<String> urlProvider,
      Provider<Context> contextProvider) {
    return new IsraCardProviderModule_ProvideIsraCardRestServiceFactory(
        module, urlProvider, contextProvider);
  }

  public static IsraCardRestInterface provideIsraCardRestService(
      IsraCardProviderModule module, String url, Context context) {
    IsraCardRestInterface provided = module.createRestService(url, context);
    // A null client from the module throws NullPointerException instead of being injected.
    Preconditions.checkNotNull(provided);
    return provided;
  }
}
