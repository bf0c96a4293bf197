/*
 * Builds SyncManager objects for dependency injection. The factory keeps four providers, and each
 * get call asks every provider for a value, in constructor order, then hands them to newInstance.
 * Whether those values are shared or fresh depends on how each provider is scoped.
 */
package com.welrato.safecharge.network.safecharge;

import android.content.Context;

import com.welrato.safecharge.data.managers.ccmanager.CCManager;

import javax.inject.Provider;

public final class SyncManager_Factory implements Provider<SyncManager> {
  private final Provider<SCPrefs> prefsProvider;

  private final Provider<CCManager> ccManagerProvider;

  private final Provider<SCApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  public SyncManager_Factory(Provider<SCPrefs> prefsProvider, Provider<CCManager> ccManagerProvider,
      Provider<SCApiService> apiServiceProvider, Provider<Context> contextProvider) {
    this.prefsProvider = prefsProvider;
    this.ccManagerProvider = ccManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SyncManager get() {
    // The providers are queried on every call, so each get returns a new SyncManager instead of
    // caching one.
    return newInstance(prefsProvider.get(), ccManagerProvider.get(), apiServiceProvider.get(), contextProvider.get());
  }

  public static SyncManager_Factory create(Provider<SCPrefs> prefsProvider,
      Provider<CCManager> ccManagerProvider, Provider<SCApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    return new SyncManager_Factory(prefsProvider, ccManagerProvider, apiServiceProvider, contextProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build a SyncManager directly, bypassing
   * the providers.
   */
  public static SyncManager newInstance(SCPrefs prefs, CCManager ccManager, SCApiService apiService,
      Context context) {
    return new SyncManager(prefs, ccManager, apiService, context);
  }
}
