/*
 * Supplies BenefitsManager instances through the javax.inject Provider interface. The four
 * providers are held from construction; each get() pulls a value from every one of them and hands
 * the values to newInstance, which calls the constructor. The static create builds a factory from
 * providers, while newInstance lets a caller that already holds the four dependencies build a
 * manager directly.
 */
package com.welrato.safecharge.data.managers.benefits;

import android.content.Context;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.network.safecharge.SCApiService;

import javax.inject.Provider;

public final class BenefitsManager_Factory implements Provider<BenefitsManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SCApiService> apiServiceProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<UserPrefs> userPrefsProvider;

  public BenefitsManager_Factory(Provider<Context> contextProvider,
      Provider<SCApiService> apiServiceProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserPrefs> userPrefsProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public BenefitsManager get() {
    // No instance is kept, so every call constructs a new BenefitsManager; whether its
    // dependencies are shared depends only on what the providers return.
    return newInstance(contextProvider.get(), apiServiceProvider.get(), analyticsHelperProvider.get(),
        userPrefsProvider.get());
  }

  public static BenefitsManager_Factory create(Provider<Context> contextProvider,
      Provider<SCApiService> apiServiceProvider, Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserPrefs> userPrefsProvider) {
    return new BenefitsManager_Factory(contextProvider, apiServiceProvider, analyticsHelperProvider,
        userPrefsProvider);
  }

  public static BenefitsManager newInstance(Context context, SCApiService apiService,
      AnalyticsHelper analyticsHelper, UserPrefs userPrefs) {
    return new BenefitsManager(context, apiService, analyticsHelper, userPrefs);
  }
}
