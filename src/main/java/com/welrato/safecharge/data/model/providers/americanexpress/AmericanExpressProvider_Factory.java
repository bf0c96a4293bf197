package com.welrato.safecharge.data.model.providers.americanexpress;

import com.welrato.safecharge.network.ccproviders.isracard.americanexpress.rest.AmericanExpressRestInterface;

import javax.inject.Provider;

public final class AmericanExpressProvider_Factory implements Provider<AmericanExpressProvider> {
  private final Provider<AmericanExpressRestInterface> restInterfaceProvider;

  public AmericanExpressProvider_Factory(
      Provider<AmericanExpressRestInterface> restInterfaceProvider) {
    this.restInterfaceProvider = restInterfaceProvider;
  }

  @Override
  public AmericanExpressProvider get() {
    return newInstance(restInterfaceProvider.get());
  }

  public static AmericanExpressProvider_Factory create(
      Provider<AmericanExpressRestInterface> restInterfaceProvider) {
    return new AmericanExpressProvider_Factory(restInterfaceProvider);
  }

  public static AmericanExpressProvider newInstance(AmericanExpressRestInterface restInterface) {
    return new AmericanExpressProvider(restInterface);
  }
}
