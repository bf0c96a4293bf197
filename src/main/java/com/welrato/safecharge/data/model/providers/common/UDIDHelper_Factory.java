/*
 * Dependency-injection provider for UDIDHelper. get() pulls a HawkWrapper from its provider and
 * constructs a new UDIDHelper. That constructor stores a UUID only when none exists yet, so
 * repeated get() calls create new helpers that share the same stored identifier.
 */
package com.welrato.safecharge.data.model.providers.common;

import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;

import javax.inject.Provider;

public final class UDIDHelper_Factory implements Provider<UDIDHelper> {
  private final Provider<HawkWrapper> hawkWrapperProvider;

  public UDIDHelper_Factory(Provider<HawkWrapper> hawkWrapperProvider) {
    this.hawkWrapperProvider = hawkWrapperProvider;
  }

  @Override
  public UDIDHelper get() {
    return newInstance(hawkWrapperProvider.get());
  }

  public static UDIDHelper_Factory create(Provider<HawkWrapper> hawkWrapperProvider) {
    return new UDIDHelper_Factory(hawkWrapperProvider);
  }

  public static UDIDHelper newInstance(HawkWrapper hawkWrapper) {
    return new UDIDHelper(hawkWrapper);
  }
}
