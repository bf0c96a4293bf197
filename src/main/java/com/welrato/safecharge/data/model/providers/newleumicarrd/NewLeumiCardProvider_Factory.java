/*
 * Builds NewLeumiCardProvider objects for javax.inject: create stores three dependency providers,
 * and each get() asks them for an api, prefs and cache and hands these to newInstance, which calls
 * the constructor directly.
 */
package com.welrato.safecharge.data.model.providers.newleumicarrd;

import com.welrato.safecharge.network.ccproviders.newleumicard.rest.NewLeumiCardApiInterface;

import javax.inject.Provider;

public final class NewLeumiCardProvider_Factory implements Provider<NewLeumiCardProvider> {
  private final Provider<NewLeumiCardApiInterface> apiProvider;

  private final Provider<NLCPrefs> prefsProvider;

  private final Provider<NLCProviderCache> cacheProvider;

  public NewLeumiCardProvider_Factory(
      Provider<NewLeumiCardApiInterface> apiProvider,
      Provider<NLCPrefs> prefsProvider,
      Provider<NLCProviderCache> cacheProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public NewLeumiCardProvider get() {
    // Each call builds a new NewLeumiCardProvider; whether its api, prefs and cache are shared
    // between calls depends on the supplied providers.
    return newInstance(apiProvider.get(), prefsProvider.get(), cacheProvider.get());
  }

  public static NewLeumiCardProvider_Factory create(
      Provider<NewLeumiCardApiInterface> apiProvider,
      Provider<NLCPrefs> prefsProvider,
      Provider<NLCProviderCache> cacheProvider) {
    return new NewLeumiCardProvider_Factory(apiProvider, prefsProvider, cacheProvider);
  }

  public static NewLeumiCardProvider newInstance(
      NewLeumiCardApiInterface api, NLCPrefs prefs, NLCProviderCache cache) {
    return new NewLeumiCardProvider(api, prefs, cache);
  }
}
