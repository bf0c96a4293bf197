/*
 * Creates StartupDialogsPrefs from a provided Context. get() asks the provider each time and so
 * builds a new prefs object per call, while create and newInstance let callers pass a provider or
 * a context directly.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import android.content.Context;

import javax.inject.Provider;

public final class StartupDialogsPrefs_Factory implements Provider<StartupDialogsPrefs> {
  private final Provider<Context> contextProvider;

  public StartupDialogsPrefs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StartupDialogsPrefs get() {
    return newInstance(contextProvider.get());
  }

  public static StartupDialogsPrefs_Factory create(Provider<Context> contextProvider) {
    return new StartupDialogsPrefs_Factory(contextProvider);
  }

  public static StartupDialogsPrefs newInstance(Context context) {
    return new StartupDialogsPrefs(context);
  }
}
