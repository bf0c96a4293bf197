/*
 * Provider that creates a new NLCPrefs on each get call, using a HawkWrapper taken from the
 * injected provider at that moment; create wraps a provider, and newInstance builds directly from
 * a wrapper.
 */
package com.welrato.safecharge.data.model.providers.newleumicarrd;

import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;

import javax.inject.Provider;

public final class NLCPrefs_Factory implements Provider<NLCPrefs> {
  private final Provider<HawkWrapper> wrapperProvider;

  public NLCPrefs_Factory(Provider<HawkWrapper> wrapperProvider) {
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public NLCPrefs get() {
    return newInstance(wrapperProvider.get());
  }

  public static NLCPrefs_Factory create(Provider<HawkWrapper> wrapperProvider) {
    return new NLCPrefs_Factory(wrapperProvider);
  }

  public static NLCPrefs newInstance(HawkWrapper wrapper) {
    return new NLCPrefs(wrapper);
  }
}
