/*
 * Supplies AnalyticsPrefs for dependency injection. Each get() resolves a HawkWrapper from the
 * provider and hands it to newInstance, yielding a new prefs object per call.
 */
package com.welrato.safecharge.application.reporting;

import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;

import javax.inject.Provider;

public final class AnalyticsPrefs_Factory implements Provider<AnalyticsPrefs> {
  private final Provider<HawkWrapper> hawkWrapperProvider;

  public AnalyticsPrefs_Factory(Provider<HawkWrapper> hawkWrapperProvider) {
    this.hawkWrapperProvider = hawkWrapperProvider;
  }

  @Override
  public AnalyticsPrefs get() {
    return newInstance(hawkWrapperProvider.get());
  }

  /**
   * Wraps the provider without resolving it.
   */
  public static AnalyticsPrefs_Factory create(Provider<HawkWrapper> hawkWrapperProvider) {
    return new AnalyticsPrefs_Factory(hawkWrapperProvider);
  }

  /**
   * Builds prefs directly from a HawkWrapper the caller already holds.
   */
  public static AnalyticsPrefs newInstance(HawkWrapper hawkWrapper) {
    return new AnalyticsPrefs(hawkWrapper);
  }
}
