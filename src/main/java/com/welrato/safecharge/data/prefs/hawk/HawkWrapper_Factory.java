/*
 * Dependency-injection provider for HawkWrapper: each get call builds a new wrapper from the
 * supplied Context, and that constructor runs the Hawk setup again.
 */
package com.welrato.safecharge.data.prefs.hawk;

import android.content.Context;

import javax.inject.Provider;

public final class HawkWrapper_Factory implements Provider<HawkWrapper> {
  private final Provider<Context> contextProvider;

  public HawkWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HawkWrapper get() {
    return newInstance(contextProvider.get());
  }

  public static HawkWrapper_Factory create(Provider<Context> contextProvider) {
    return new HawkWrapper_Factory(contextProvider);
  }

  public static HawkWrapper newInstance(Context context) {
    return new HawkWrapper(context);
  }
}
