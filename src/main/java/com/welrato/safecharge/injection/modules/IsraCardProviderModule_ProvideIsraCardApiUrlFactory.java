/*
 * Supplies the module's API URL through the Provider interface. get() and the static
 * provideIsraCardApiUrl both read module.getApiUrl(), and create builds a factory around a module.
 */
package com.welrato.safecharge.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IsraCardProviderModule_ProvideIsraCardApiUrlFactory implements Provider {
  private final IsraCardProviderModule module;

  public IsraCardProviderModule_ProvideIsraCardApiUrlFactory(IsraCardProviderModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideIsraCardApiUrl(module);
  }

  public static IsraCardProviderModule_ProvideIsraCardApiUrlFactory create(IsraCardProviderModule module) {
    return new IsraCardProviderModule_ProvideIsraCardApiUrlFactory(module);
  }

  public static String provideIsraCardApiUrl(IsraCardProviderModule module) {
    String provided = module.getApiUrl();
    // A null URL throws NullPointerException here, so it never reaches consumers of this provider.
    Preconditions.checkNotNull(provided);
    return provided;
  }
}
