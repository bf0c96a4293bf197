/*
 * Provider of NLCProviderCache that needs no dependencies, so create hands out one shared factory
 * from a lazily initialized holder, while each get call still builds a new cache.
 */
package com.welrato.safecharge.data.model.providers.newleumicarrd;

import javax.inject.Provider;

public final class NLCProviderCache_Factory implements Provider<NLCProviderCache> {
  @Override
  public NLCProviderCache get() {
    return newInstance();
  }

  public static NLCProviderCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NLCProviderCache newInstance() {
    return new NLCProviderCache();
  }

  private static final class InstanceHolder {
    private static final NLCProviderCache_Factory INSTANCE = new NLCProviderCache_Factory();
  }
}
