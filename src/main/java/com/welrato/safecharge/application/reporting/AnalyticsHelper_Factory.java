/*
 * Builds AnalyticsHelper instances for dependency injection. Each get() pulls a fresh Context and
 * AnalyticsPrefs from the stored providers and passes them to newInstance, so every call yields a
 * new helper.
 */
package com.welrato.safecharge.application.reporting;

import android.content.Context;

import javax.inject.Provider;

public final class AnalyticsHelper_Factory implements Provider<AnalyticsHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsPrefs> analyticsPrefsProvider;

  public AnalyticsHelper_Factory(
      Provider<Context> contextProvider, Provider<AnalyticsPrefs> analyticsPrefsProvider) {
    this.contextProvider = contextProvider;
    this.analyticsPrefsProvider = analyticsPrefsProvider;
  }

  @Override
  public AnalyticsHelper get() {
    return newInstance(contextProvider.get(), analyticsPrefsProvider.get());
  }

  /**
   * Static entry point that only wraps the two providers; nothing is resolved until get() runs.
   */
  public static AnalyticsHelper_Factory create(
      Provider<Context> contextProvider, Provider<AnalyticsPrefs> analyticsPrefsProvider) {
    return new AnalyticsHelper_Factory(contextProvider, analyticsPrefsProvider);
  }

  /**
   * Lets callers build a helper from values they already hold, bypassing the providers.
   */
  public static AnalyticsHelper newInstance(
      Context context, AnalyticsPrefs analyticsPrefs) {
    return new AnalyticsHelper(context, analyticsPrefs);
  }
}
