/*
 * Dependency-injection provider that assembles a SubscriptionManager from providers of a
 * PurchasesManager and an SCApiService. get pulls one instance from each provider at call time and
 * hands them to newInstance. The static create builds the factory itself, while the static
 * newInstance builds a manager directly from concrete collaborators.
 */
package com.welrato.safecharge.data.managers.subscription;

import com.welrato.safecharge.data.billing.PurchasesManager;
import com.welrato.safecharge.network.safecharge.SCApiService;

import javax.inject.Provider;

public final class SubscriptionManager_Factory implements Provider<SubscriptionManager> {
  private final Provider<PurchasesManager> purchasesManagerProvider;

  private final Provider<SCApiService> apiServiceProvider;

  public SubscriptionManager_Factory(Provider<PurchasesManager> purchasesManagerProvider,
      Provider<SCApiService> apiServiceProvider) {
    this.purchasesManagerProvider = purchasesManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SubscriptionManager get() {
    // Every call constructs a new SubscriptionManager, so each result has its own empty trial
    // cache unless scoping elsewhere reuses it.
    return newInstance(purchasesManagerProvider.get(), apiServiceProvider.get());
  }

  public static SubscriptionManager_Factory create(
      Provider<PurchasesManager> purchasesManagerProvider, Provider<SCApiService> apiServiceProvider) {
    return new SubscriptionManager_Factory(purchasesManagerProvider, apiServiceProvider);
  }

  public static SubscriptionManager newInstance(PurchasesManager purchasesManager,
      SCApiService apiService) {
    return new SubscriptionManager(purchasesManager, apiService);
  }
}
