/*
 * Dependency-injection provider that builds a new MerchantsManager on each get() from an injected
 * SCApiService provider. Each manager keeps its own cachedMerchants, so separate instances do not
 * share a cached list.
 */
package com.welrato.safecharge.data.managers.merchants;

import com.welrato.safecharge.network.safecharge.SCApiService;

import javax.inject.Provider;

public final class MerchantsManager_Factory implements Provider<MerchantsManager> {
  private final Provider<SCApiService> serviceProvider;

  public MerchantsManager_Factory(Provider<SCApiService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public MerchantsManager get() {
    // The service provider is queried on every call.
    return newInstance(serviceProvider.get());
  }

  public static MerchantsManager_Factory create(Provider<SCApiService> serviceProvider) {
    return new MerchantsManager_Factory(serviceProvider);
  }

  public static MerchantsManager newInstance(SCApiService service) {
    return new MerchantsManager(service);
  }
}
