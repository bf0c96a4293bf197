/*
 * A javax.inject Provider of SCPrefs: each get() asks the held HawkWrapper provider for a wrapper
 * and hands it to newInstance, so every call builds a fresh SCPrefs rather than reusing one.
 */
package com.welrato.safecharge.network.safecharge;

import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;

import javax.inject.Provider;

public final class SCPrefs_Factory implements Provider<SCPrefs> {
  private final Provider<HawkWrapper> hawkWrapperProvider;

  public SCPrefs_Factory(Provider<HawkWrapper> hawkWrapperProvider) {
    this.hawkWrapperProvider = hawkWrapperProvider;
  }

  @Override
  public SCPrefs get() {
    return newInstance(hawkWrapperProvider.get());
  }

  public static SCPrefs_Factory create(Provider<HawkWrapper> hawkWrapperProvider) {
    return new SCPrefs_Factory(hawkWrapperProvider);
  }

  public static SCPrefs newInstance(HawkWrapper hawkWrapper) {
    return new SCPrefs(hawkWrapper);
  }
}
