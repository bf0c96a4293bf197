/*
 * Dependency-injection provider that builds a new CCManagerPrefs on every get() from a HawkWrapper
 * pulled from the injected provider. newInstance builds one directly from a ready wrapper.
 */
package com.welrato.safecharge.data.managers.ccmanager;

import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;

import javax.inject.Provider;

public final class CCManagerPrefs_Factory implements Provider<CCManagerPrefs> {
  private final Provider<HawkWrapper> hawkProvider;

  public CCManagerPrefs_Factory(Provider<HawkWrapper> hawkProvider) {
    this.hawkProvider = hawkProvider;
  }

  @Override
  public CCManagerPrefs get() {
    // hawkProvider is queried on each call, so whether instances share a wrapper depends on that
    // provider.
    return newInstance(hawkProvider.get());
  }

  public static CCManagerPrefs_Factory create(Provider<HawkWrapper> hawkProvider) {
    return new CCManagerPrefs_Factory(hawkProvider);
  }

  public static CCManagerPrefs newInstance(HawkWrapper hawk) {
    return new CCManagerPrefs(hawk);
  }
}
