/*
 * Dependency-injection provider for CCManager that holds six providers: context, prefs, card
 * provider factory, data store, user data and analytics helper. get() resolves all six on each
 * call and hands the values to newInstance. newInstance can also be called directly with ready
 * objects. create is the static way to build the factory itself. No CCManager is kept here, so
 * each get() returns a fresh manager.
 */
package com.welrato.safecharge.data.managers.ccmanager;

import android.content.Context;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.datastore.SCDataStore;
import com.welrato.safecharge.data.model.providers.common.CardProviderFactory;
import com.welrato.safecharge.data.user.UserData;

import javax.inject.Provider;

public final class CCManager_Factory implements Provider<CCManager> {
  /**
   * Fields hold providers rather than values, so dependencies are resolved at get() time, not when
   * the factory is built.
   */
  private final Provider<Context> contextProvider;

  private final Provider<CCManagerPrefs> prefsProvider;

  private final Provider<CardProviderFactory> providerFactoryProvider;

  private final Provider<SCDataStore> dataStoreProvider;

  private final Provider<UserData> userDataProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public CCManager_Factory(Provider<Context> contextProvider, Provider<CCManagerPrefs> prefsProvider,
      Provider<CardProviderFactory> providerFactoryProvider,
      Provider<SCDataStore> dataStoreProvider, Provider<UserData> userDataProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.providerFactoryProvider = providerFactoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.userDataProvider = userDataProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public CCManager get() {
    // Each provider is called once per get(), in the same order as the CCManager constructor
    // parameters.
    return newInstance(contextProvider.get(), prefsProvider.get(), providerFactoryProvider.get(), dataStoreProvider.get(), userDataProvider.get(), analyticsHelperProvider.get());
  }

  public static CCManager_Factory create(Provider<Context> contextProvider,
      Provider<CCManagerPrefs> prefsProvider,
      Provider<CardProviderFactory> providerFactoryProvider,
      Provider<SCDataStore> dataStoreProvider, Provider<UserData> userDataProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    return new CCManager_Factory(contextProvider, prefsProvider, providerFactoryProvider, dataStoreProvider, userDataProvider, analyticsHelperProvider);
  }

  /**
   * Argument order mirrors the CCManager constructor; a change there must be matched here, in
   * get() and in create.
   */
  public static CCManager newInstance(Context context, CCManagerPrefs prefs,
      CardProviderFactory providerFactory, SCDataStore dataStore, UserData userData,
      AnalyticsHelper analyticsHelper) {
    return new CCManager(context, prefs, providerFactory, dataStore, userData, analyticsHelper);
  }
}
