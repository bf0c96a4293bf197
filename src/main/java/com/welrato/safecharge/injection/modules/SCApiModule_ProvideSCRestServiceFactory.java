/*
 * Provides an SCRestInterface to the injection graph. Each get call resolves a base URL and an
 * SCUnsupportedVersionHandler from their providers and hands them to
 * SCApiModule.createRestInterface. That method delegates to SCRestInterface.Creator, and the
 * result is null-checked before it is returned.
 */
package com.welrato.safecharge.injection.modules;

import com.welrato.safecharge.network.safecharge.SCUnsupportedVersionHandler;
import com.welrato.safecharge.network.safecharge.rest.SCRestInterface;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SCApiModule_ProvideSCRestServiceFactory implements Provider<SCRestInterface> {
  private final SCApiModule module;

  private final Provider<String> urlProvider;

  private final Provider<SCUnsupportedVersionHandler> handlerProvider;

  public SCApiModule_ProvideSCRestServiceFactory(SCApiModule module,
      Provider<String> urlProvider, Provider<SCUnsupportedVersionHandler> handlerProvider) {
    this.module = module;
    this.urlProvider = urlProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public SCRestInterface get() {
    // The providers are resolved again on every call, and this factory keeps no instance between
    // calls.
    return provideSCRestService(module, urlProvider.get(), handlerProvider.get());
  }

  public static SCApiModule_ProvideSCRestServiceFactory create(SCApiModule module,
      Provider<String> urlProvider, Provider<SCUnsupportedVersionHandler> handlerProvider) {
    return new SCApiModule_ProvideSCRestServiceFactory(module, urlProvider, handlerProvider);
  }

  public static SCRestInterface provideSCRestService(
      SCApiModule instance, String baseUrl, SCUnsupportedVersionHandler unsupportedVersionHandler) {
    SCRestInterface restInterface = instance.createRestInterface(baseUrl, unsupportedVersionHandler);
    Preconditions.checkNotNull(restInterface);
    return restInterface;
  }
}
