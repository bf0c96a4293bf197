/*
 * Supplies PurchasesManager instances from a Context provider and a TimeProvider provider. Each
 * get resolves both and constructs a manager, which starts billing initialization in its
 * constructor. newInstance skips the providers and takes the two values directly.
 */
package com.welrato.safecharge.data.billing;

import android.content.Context;

import com.welrato.safecharge.data.time.TimeProvider;

import javax.inject.Provider;

public final class PurchasesManager_Factory implements Provider<PurchasesManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  public PurchasesManager_Factory(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProviderProvider) {
    this.contextProvider = contextProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public PurchasesManager get() {
    // There is no caching here, so each call builds another manager with its own BillingProcessor.
    return newInstance(contextProvider.get(), timeProviderProvider.get());
  }

  public static PurchasesManager_Factory create(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProviderProvider) {
    return new PurchasesManager_Factory(contextProvider, timeProviderProvider);
  }

  public static PurchasesManager newInstance(Context context, TimeProvider timeProvider) {
    return new PurchasesManager(context, timeProvider);
  }
}
