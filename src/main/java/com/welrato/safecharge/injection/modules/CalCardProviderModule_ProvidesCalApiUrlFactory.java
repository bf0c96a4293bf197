/*
 * Supplies the module's API URL through the Provider interface. get() and the static
 * providesCalApiUrl both read module.getApiUrl(), and create wraps a module.
 */
package com.welrato.safecharge.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CalCardProviderModule_ProvidesCalApiUrlFactory implements Provider {
  private final CalCardProviderModule module;

  public CalCardProviderModule_ProvidesCalApiUrlFactory(CalCardProviderModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesCalApiUrl(module);
  }

  public static CalCardProviderModule_ProvidesCalApiUrlFactory create(CalCardProviderModule module) {
    return new CalCardProviderModule_ProvidesCalApiUrlFactory(module);
  }

  public static String providesCalApiUrl(CalCardProviderModule module) {
    String provided = module.getApiUrl();
    // Throws NullPointerException if the module returns null, so consumers never receive a null
    // URL.
    Preconditions.checkNotNull(provided);
    return provided;
  }
}
