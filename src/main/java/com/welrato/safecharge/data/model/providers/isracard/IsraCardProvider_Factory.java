/*
 * Provider that builds an IsraCardProvider on demand: each get call takes an IsraCardRestInterface
 * from the injected provider at that moment and passes it to newInstance, so injection and direct
 * construction both go through the same constructor.
 */
package com.welrato.safecharge.data.model.providers.isracard;

import com.welrato.safecharge.network.ccproviders.isracard.isracard.rest.IsraCardRestInterface;

import javax.inject.Provider;

public final class IsraCardProvider_Factory implements Provider<IsraCardProvider> {
  private final Provider<IsraCardRestInterface> restInterfaceProvider;

  public IsraCardProvider_Factory(Provider<IsraCardRestInterface> restInterfaceProvider) {
    this.restInterfaceProvider = restInterfaceProvider;
  }

  @Override
  public IsraCardProvider get() {
    return newInstance(restInterfaceProvider.get());
  }

  public static IsraCardProvider_Factory create(
      Provider<IsraCardRestInterface> restInterfaceProvider) {
    return new IsraCardProvider_Factory(restInterfaceProvider);
  }

  public static IsraCardProvider newInstance(IsraCardRestInterface restInterface) {
    return new IsraCardProvider(restInterface);
  }
}
