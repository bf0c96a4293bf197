/*
 * Dependency-injection provider for UserPrefs: get requests a HawkWrapper from its provider and
 * builds a new UserPrefs from it on every call.
 */
package com.welrato.safecharge.data.prefs;

import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;

import javax.inject.Provider;

public final class UserPrefs_Factory implements Provider<UserPrefs> {
  private final Provider<HawkWrapper> hawkWrapperProvider;

  public UserPrefs_Factory(Provider<HawkWrapper> hawkWrapperProvider) {
    this.hawkWrapperProvider = hawkWrapperProvider;
  }

  @Override
  public UserPrefs get() {
    return newInstance(hawkWrapperProvider.get());
  }

  /**
   * Only stores the provider; no HawkWrapper is requested until get runs.
   */
  public static UserPrefs_Factory create(Provider<HawkWrapper> hawkWrapperProvider) {
    return new UserPrefs_Factory(hawkWrapperProvider);
  }

  public static UserPrefs newInstance(HawkWrapper hawkWrapper) {
    return new UserPrefs(hawkWrapper);
  }
}
