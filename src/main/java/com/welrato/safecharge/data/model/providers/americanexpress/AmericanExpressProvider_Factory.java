/*
 * Builds AmericanExpressProvider instances through the javax.inject Provider contract. Each build
 * draws an IsraCardRestInterface from an injected Provider and passes it to the provider's
 * constructor.
 */
package com.welrato.safecharge.data.model.providers.americanexpress;

import com.welrato.safecharge.network.ccproviders.isracard.isracard.rest.IsraCardRestInterface;

import javax.inject.Provider;

public final class AmericanExpressProvider_Factory implements Provider<AmericanExpressProvider> {
  private final Provider<IsraCardRestInterface> restInterfaceProvider;

  public AmericanExpressProvider_Factory(
      Provider<IsraCardRestInterface> restInterfaceProvider) {
    this.restInterfaceProvider = restInterfaceProvider;
  }

  @Override
  public AmericanExpressProvider get() {
    // The interface is requested anew on every call, so whether instances share it depends on that
    // provider's scoping.
    return newInstance(restInterfaceProvider.get());
  }

  public static AmericanExpressProvider_Factory create(
      Provider<IsraCardRestInterface> restInterfaceProvider) {
    return new AmericanExpressProvider_Factory(restInterfaceProvider);
  }

  /**
   * Builds directly from a ready interface, without going through a Provider.
   */
  public static AmericanExpressProvider newInstance(IsraCardRestInterface restInterface) {
    return new AmericanExpressProvider(restInterface);
  }
}
