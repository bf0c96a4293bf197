/*
 * Builds StartupDialogsHelper from three providers for dependency injection. Each get() asks every
 * provider for a value and passes them to the constructor, so each call makes a new helper. create
 * only wraps the providers, while newInstance builds a helper directly from values it is given.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.offers.OffersManager;

import javax.inject.Provider;

public final class StartupDialogsHelper_Factory implements Provider<StartupDialogsHelper> {
  private final Provider<StartupDialogsPrefs> prefsProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<OffersManager> offersManagerProvider;

  public StartupDialogsHelper_Factory(Provider<StartupDialogsPrefs> prefsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<OffersManager> offersManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.offersManagerProvider = offersManagerProvider;
  }

  @Override
  public StartupDialogsHelper get() {
    // The providers are asked in constructor order: prefs, then analytics, then offers.
    return newInstance(prefsProvider.get(), analyticsHelperProvider.get(), offersManagerProvider.get());
  }

  public static StartupDialogsHelper_Factory create(Provider<StartupDialogsPrefs> prefsProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<OffersManager> offersManagerProvider) {
    return new StartupDialogsHelper_Factory(prefsProvider, analyticsHelperProvider, offersManagerProvider);
  }

  public static StartupDialogsHelper newInstance(StartupDialogsPrefs prefs,
      AnalyticsHelper analyticsHelper, OffersManager offersManager) {
    return new StartupDialogsHelper(prefs, analyticsHelper, offersManager);
  }
}
