/*
 * Supplies CategoriesManager instances through the javax.inject Provider interface. The three
 * providers are kept from construction, and each get() reads all of them and passes the values to
 * newInstance, which calls the constructor. create wraps providers in a new factory; newInstance
 * builds a manager from dependencies the caller already has.
 */
package com.welrato.safecharge.data.managers.categories;

import android.content.Context;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.network.safecharge.SCApiService;

import javax.inject.Provider;

public final class CategoriesManager_Factory implements Provider<CategoriesManager> {
  private final Provider<SCApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public CategoriesManager_Factory(Provider<SCApiService> apiServiceProvider,
      Provider<Context> contextProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CategoriesManager get() {
    // Keeps no instance, so every call yields a new CategoriesManager that starts with no
    // categories in memory.
    return newInstance(apiServiceProvider.get(), contextProvider.get(), analyticsHelperProvider.get());
  }

  public static CategoriesManager_Factory create(Provider<SCApiService> apiServiceProvider,
      Provider<Context> contextProvider, Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new CategoriesManager_Factory(apiServiceProvider, contextProvider, analyticsHelperProvider);
  }

  public static CategoriesManager newInstance(SCApiService apiService, Context context,
      AnalyticsHelper analyticsHelper) {
    return new CategoriesManager(apiService, context, analyticsHelper);
  }
}
