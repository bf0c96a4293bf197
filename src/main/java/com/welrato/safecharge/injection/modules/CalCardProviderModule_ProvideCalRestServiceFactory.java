/*
 * Builds CalRestInterface from a URL provider and a Context provider. get() resolves both
 * providers on each call and hands the values to provideCalRestService, which asks the module's
 * createRestService and refuses a null result. Because nothing is kept here, two get() calls
 * produce two separate createRestService calls.
 */
package com.welrato.safecharge.injection.modules;

import android.content.Context;

import com.welrato.safecharge.network.ccproviders.cal.rest.CalRestInterface;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalCardProviderModule_ProvideCalRestServiceFactory
    implements Provider {
  private final CalCardProviderModule module;

  /**
   * Resolved anew on every get(); which string provider fills it is up to the caller of create.
   */
  private final Provider<String> urlProvider;

  private final Provider<Context> contextProvider;

  public CalCardProviderModule_ProvideCalRestServiceFactory(
      CalCardProviderModule module,
      Provider<String> urlProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CalRestInterface get() {
    // The URL is resolved before the context, so a failing URL provider stops the call before the
    // context is requested.
    return provideCalRestService(module, urlProvider.get(), contextProvider.get());
  }

  public static CalCardProviderModule_ProvideCalRestServiceFactory create(
      CalCardProviderModule module,
      Provider<String> urlProvider,
      Provider<Context> contextProvider) {
    return new CalCardProviderModule_ProvideCalRestServiceFactory(
        module, urlProvider, contextProvider);
  }

  public static CalRestInterface provideCalRestService(
      CalCardProviderModule module, String url, Context context) {
    CalRestInterface provided = module.createRestService(url, context);
    // A null client throws NullPointerException here rather than being injected.
    Preconditions.checkNotNull(provided);
    return provided;
  }
}
