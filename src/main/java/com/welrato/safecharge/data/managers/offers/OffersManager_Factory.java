/*
 * Dependency-injection provider for OffersManager that holds four providers: context, API service,
 * SCPrefs and analytics helper. get() resolves each one per call and passes the values to
 * newInstance. newInstance also lets callers build a manager from ready objects without providers.
 * create is the static way to obtain the factory. Nothing is cached, so every get() produces a
 * separate OffersManager.
 */
package com.welrato.safecharge.data.managers.offers;

import android.content.Context;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.network.safecharge.SCPrefs;

import javax.inject.Provider;

public final class OffersManager_Factory implements Provider<OffersManager> {
  /**
   * Providers are stored unresolved; their values are fetched only inside get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<SCApiService> apiServiceProvider;

  private final Provider<SCPrefs> prefsProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  public OffersManager_Factory(Provider<Context> contextProvider,
      Provider<SCApiService> apiServiceProvider, Provider<SCPrefs> prefsProvider,
      Provider<AnalyticsHelper> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public OffersManager get() {
    // Each provider is called once per get(), in constructor parameter order.
    return newInstance(contextProvider.get(), apiServiceProvider.get(), prefsProvider.get(), analyticsProvider.get());
  }

  public static OffersManager_Factory create(Provider<Context> contextProvider,
      Provider<SCApiService> apiServiceProvider, Provider<SCPrefs> prefsProvider,
      Provider<AnalyticsHelper> analyticsProvider) {
    return new OffersManager_Factory(contextProvider, apiServiceProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Argument order must match the OffersManager constructor; changing that constructor means
   * updating this method, get() and create together.
   */
  public static OffersManager newInstance(Context context, SCApiService apiService, SCPrefs prefs,
      AnalyticsHelper analytics) {
    return new OffersManager(context, apiService, prefs, analytics);
  }
}
