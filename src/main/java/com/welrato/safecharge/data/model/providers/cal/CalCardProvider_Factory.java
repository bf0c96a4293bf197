/*
 * Builds CalCardProvider objects for dependency injection. The static create method wraps two
 * providers in a factory. Each get() then pulls a CalRestInterface and a UDIDHelper from those
 * providers and hands both to newInstance, which calls the CalCardProvider constructor.
 */
package com.welrato.safecharge.data.model.providers.cal;

import com.welrato.safecharge.data.model.providers.common.UDIDHelper;
import com.welrato.safecharge.network.ccproviders.cal.rest.CalRestInterface;

import javax.inject.Provider;

public final class CalCardProvider_Factory implements Provider<CalCardProvider> {
  private final Provider<CalRestInterface> calRestInterfaceProvider;

  private final Provider<UDIDHelper> udidHelperProvider;

  public CalCardProvider_Factory(
      Provider<CalRestInterface> calRestInterfaceProvider,
      Provider<UDIDHelper> udidHelperProvider) {
    this.calRestInterfaceProvider = calRestInterfaceProvider;
    this.udidHelperProvider = udidHelperProvider;
  }

  @Override
  public CalCardProvider get() {
    // Both providers are asked again on every call, so whether the two dependencies are shared
    // depends on how those providers are bound.
    return newInstance(calRestInterfaceProvider.get(), udidHelperProvider.get());
  }

  public static CalCardProvider_Factory create(
      Provider<CalRestInterface> calRestInterfaceProvider,
      Provider<UDIDHelper> udidHelperProvider) {
    return new CalCardProvider_Factory(calRestInterfaceProvider, udidHelperProvider);
  }

  public static CalCardProvider newInstance(
      CalRestInterface calRestInterface, UDIDHelper udidHelper) {
    return new CalCardProvider(calRestInterface, udidHelper);
  }
}
