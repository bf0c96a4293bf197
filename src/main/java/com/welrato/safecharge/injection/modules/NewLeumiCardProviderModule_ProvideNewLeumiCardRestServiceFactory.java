/*
 * Builds the New Leumi Card REST service for injection. Each get call resolves a URL and then an
 * Android Context from their providers, and passes both to the module's createRestService. A null
 * service is rejected before it reaches callers.
 */
package com.welrato.safecharge.injection.modules;

import android.content.Context;

import com.welrato.safecharge.network.ccproviders.newleumicard.rest.NewLeumiCardApiInterface;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewLeumiCardProviderModule_ProvideNewLeumiCardRestServiceFactory implements Provider<NewLeumiCardApiInterface> {
  private final NewLeumiCardProviderModule module;

  private final Provider<String> urlProvider;

  private final Provider<Context> contextProvider;

  public NewLeumiCardProviderModule_ProvideNewLeumiCardRestServiceFactory(
      NewLeumiCardProviderModule module, Provider<String> urlProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewLeumiCardApiInterface get() {
    // Nothing is cached in this factory. Every call resolves both providers again and asks the
    // module for a service again, so any reuse must come from the providers or the module.
    return provideNewLeumiCardRestService(module, urlProvider.get(), contextProvider.get());
  }

  public static NewLeumiCardProviderModule_ProvideNewLeumiCardRestServiceFactory create(
      NewLeumiCardProviderModule module, Provider<String> urlProvider,
      Provider<Context> contextProvider) {
    return new NewLeumiCardProviderModule_ProvideNewLeumiCardRestServiceFactory(module, urlProvider, contextProvider);
  }

  public static NewLeumiCardApiInterface provideNewLeumiCardRestService(
      NewLeumiCardProviderModule instance, String baseUrl, Context ctx) {
    NewLeumiCardApiInterface restService = instance.createRestService(baseUrl, ctx);
    Preconditions.checkNotNull(restService);
    return restService;
  }
}
