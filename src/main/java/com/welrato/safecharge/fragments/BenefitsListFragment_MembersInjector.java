/*
 * Fills BenefitsListFragment's dependency fields from three Providers. injectMembers fetches one
 * instance from each provider and assigns it through the static inject methods, which can also be
 * called on their own to set a single field.
 */
package com.welrato.safecharge.fragments;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.benefits.BenefitsManager;
import com.welrato.safecharge.data.prefs.UserPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BenefitsListFragment_MembersInjector implements MembersInjector<BenefitsListFragment> {
  private final Provider<BenefitsManager> benefitsManagerProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  private final Provider<UserPrefs> userPrefsProvider;

  public BenefitsListFragment_MembersInjector(Provider<BenefitsManager> benefitsManagerProvider,
      Provider<AnalyticsHelper> analyticsProvider, Provider<UserPrefs> userPrefsProvider) {
    this.benefitsManagerProvider = benefitsManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public void injectMembers(BenefitsListFragment instance) {
    // Fields are set in the order userPrefs, analytics, benefitsManager, with one get() per
    // provider per call; whether instances are shared across fragments depends on each provider's
    // scoping.
    injectUserPrefs(instance, userPrefsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectBenefitsManager(instance, benefitsManagerProvider.get());
  }

  public static void injectBenefitsManager(BenefitsListFragment instance, BenefitsManager benefitsManager) {
    instance.benefitsManager = benefitsManager;
  }

  /**
   * The parameter is named analytics but it is written to the fragment's analyticsHelper field.
   */
  public static void injectAnalytics(BenefitsListFragment instance, AnalyticsHelper analytics) {
    instance.analyticsHelper = analytics;
  }

  public static void injectUserPrefs(BenefitsListFragment instance, UserPrefs userPrefs) {
    instance.userPrefs = userPrefs;
  }
}
