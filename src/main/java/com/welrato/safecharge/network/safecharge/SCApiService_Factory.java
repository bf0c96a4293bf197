/*
 * Supplies SCApiService for dependency injection: each get() asks both providers for their current
 * objects and builds a new service from them through newInstance. create wraps the two providers
 * in a factory, and newInstance builds a service directly from ready objects.
 */
package com.welrato.safecharge.network.safecharge;

import com.welrato.safecharge.network.safecharge.rest.SCRestInterface;

import javax.inject.Provider;

public final class SCApiService_Factory implements Provider<SCApiService> {
  private final Provider<SCRestInterface> restInterfaceProvider;

  private final Provider<SCPrefs> prefsProvider;

  public SCApiService_Factory(Provider<SCRestInterface> restInterfaceProvider,
      Provider<SCPrefs> prefsProvider) {
    this.restInterfaceProvider = restInterfaceProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public SCApiService get() {
    return newInstance(restInterfaceProvider.get(), prefsProvider.get());
  }

  public static SCApiService_Factory create(Provider<SCRestInterface> restInterfaceProvider,
      Provider<SCPrefs> prefsProvider) {
    return new SCApiService_Factory(restInterfaceProvider, prefsProvider);
  }

  public static SCApiService newInstance(SCRestInterface restInterface, SCPrefs prefs) {
    return new SCApiService(restInterface, prefs);
  }
}
