/*
 * Returns the SCApiModule's stored base URL as a String on each get call, reading it through the
 * package-private getBaseUrl. If the module was constructed with a null URL, the null check throws
 * instead of returning it.
 */
package com.welrato.safecharge.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SCApiModule_ProvidesCalApiUrlFactory implements Provider<String> {
  private final SCApiModule module;

  public SCApiModule_ProvidesCalApiUrlFactory(SCApiModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideCalApiUrl(module);
  }

  public static SCApiModule_ProvidesCalApiUrlFactory create(SCApiModule module) {
    return new SCApiModule_ProvidesCalApiUrlFactory(module);
  }

  public static String provideCalApiUrl(SCApiModule instance) {
    String baseUrl = instance.getBaseUrl();
    Preconditions.checkNotNull(baseUrl);
    return baseUrl;
  }
}
