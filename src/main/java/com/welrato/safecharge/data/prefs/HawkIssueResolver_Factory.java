/*
 * Dependency-injection provider for HawkIssueResolver, built on javax.inject.Provider. Each get
 * call asks all seven dependency providers for an instance and builds a new resolver from them.
 * Whether those dependencies are shared across resolvers depends on how each supplied provider is
 * scoped, not on this class. create wraps a set of providers, and newInstance builds a resolver
 * directly from ready objects.
 */
package com.welrato.safecharge.data.prefs;

import com.welrato.safecharge.application.reporting.AnalyticsPrefs;
import com.welrato.safecharge.data.managers.ccmanager.CCManagerPrefs;
import com.welrato.safecharge.data.model.providers.common.UDIDHelper;
import com.welrato.safecharge.data.model.providers.newleumicarrd.NLCPrefs;
import com.welrato.safecharge.data.prefs.hawk.HawkWrapper;
import com.welrato.safecharge.network.safecharge.SCPrefs;

import javax.inject.Provider;

public final class HawkIssueResolver_Factory implements Provider<HawkIssueResolver> {
  /**
   * Holds the source of each constructor argument; all seven are fixed at construction and read on
   * every get.
   */
  private final Provider<HawkWrapper> hawkWrapperProvider;

  private final Provider<CCManagerPrefs> ccManagerPrefsProvider;

  private final Provider<UserPrefs> userPrefsProvider;

  private final Provider<SCPrefs> scPrefsProvider;

  private final Provider<UDIDHelper> udidHelperProvider;

  private final Provider<NLCPrefs> nlcPrefsProvider;

  private final Provider<AnalyticsPrefs> analyticsPrefsProvider;

  public HawkIssueResolver_Factory(Provider<HawkWrapper> hawkWrapperProvider,
      Provider<CCManagerPrefs> ccManagerPrefsProvider, Provider<UserPrefs> userPrefsProvider,
      Provider<SCPrefs> scPrefsProvider, Provider<UDIDHelper> udidHelperProvider,
      Provider<NLCPrefs> nlcPrefsProvider, Provider<AnalyticsPrefs> analyticsPrefsProvider) {
    this.hawkWrapperProvider = hawkWrapperProvider;
    this.ccManagerPrefsProvider = ccManagerPrefsProvider;
    this.userPrefsProvider = userPrefsProvider;
    this.scPrefsProvider = scPrefsProvider;
    this.udidHelperProvider = udidHelperProvider;
    this.nlcPrefsProvider = nlcPrefsProvider;
    this.analyticsPrefsProvider = analyticsPrefsProvider;
  }

  /**
   * Builds a new resolver on every call; no instance is cached here.
   */
  @Override
  public HawkIssueResolver get() {
    return newInstance(
        hawkWrapperProvider.get(),
        ccManagerPrefsProvider.get(),
        userPrefsProvider.get(),
        scPrefsProvider.get(),
        udidHelperProvider.get(),
        nlcPrefsProvider.get(),
        analyticsPrefsProvider.get());
  }

  /**
   * Static entry point that only stores the providers; no dependency is requested until get runs.
   */
  public static HawkIssueResolver_Factory create(Provider<HawkWrapper> hawkWrapperProvider,
      Provider<CCManagerPrefs> ccManagerPrefsProvider, Provider<UserPrefs> userPrefsProvider,
      Provider<SCPrefs> scPrefsProvider, Provider<UDIDHelper> udidHelperProvider,
      Provider<NLCPrefs> nlcPrefsProvider, Provider<AnalyticsPrefs> analyticsPrefsProvider) {
    return new HawkIssueResolver_Factory(
        hawkWrapperProvider,
        ccManagerPrefsProvider,
        userPrefsProvider,
        scPrefsProvider,
        udidHelperProvider,
        nlcPrefsProvider,
        analyticsPrefsProvider);
  }

  /**
   * Arguments are passed in the exact order of the HawkIssueResolver constructor, so that
   * constructor's signature and this list must change together.
   */
  public static HawkIssueResolver newInstance(HawkWrapper hawkWrapper,
      CCManagerPrefs ccManagerPrefs, UserPrefs userPrefs, SCPrefs scPrefs,
      UDIDHelper udidHelper, NLCPrefs nlcPrefs, AnalyticsPrefs analyticsPrefs) {
    return new HawkIssueResolver(hawkWrapper, ccManagerPrefs, userPrefs, scPrefs, udidHelper,
        nlcPrefs, analyticsPrefs);
  }
}
