/*
 * Dagger members injector that sets the two @Inject fields of SafeChargeApplication from their
 * providers. injectMembers asks each provider for a value once per call and writes it straight
 * into the package-visible fields, which is why those fields cannot be private. The static inject
 * methods let a component set one field at a time without creating an injector instance.
 */
package com.welrato.safecharge.application;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.prefs.HawkIssueResolver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SafeChargeApplication_MembersInjector implements MembersInjector<SafeChargeApplication> {
  private final Provider<AnalyticsHelper> mAnalyticsHelperProvider;

  private final Provider<HawkIssueResolver> mHawkIssueResolverProvider;

  public SafeChargeApplication_MembersInjector(
      Provider<AnalyticsHelper> mAnalyticsHelperProvider,
      Provider<HawkIssueResolver> mHawkIssueResolverProvider) {
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
    this.mHawkIssueResolverProvider = mHawkIssueResolverProvider;
  }

  public static MembersInjector<SafeChargeApplication> create(
      Provider<AnalyticsHelper> mAnalyticsHelperProvider,
      Provider<HawkIssueResolver> mHawkIssueResolverProvider) {
    return new SafeChargeApplication_MembersInjector(
        mAnalyticsHelperProvider, mHawkIssueResolverProvider);
  }

  @Override
  public void injectMembers(SafeChargeApplication instance) {
    // The analytics helper is set before the resolver; whether each get() returns a new or a
    // shared instance depends on the binding's scope.
    injectMAnalyticsHelper(instance, mAnalyticsHelperProvider.get());
    injectMHawkIssueResolver(instance, mHawkIssueResolverProvider.get());
  }

  public static void injectMAnalyticsHelper(
      SafeChargeApplication instance, AnalyticsHelper mAnalyticsHelper) {
    instance.mAnalyticsHelper = mAnalyticsHelper;
  }

  public static void injectMHawkIssueResolver(
      SafeChargeApplication instance, HawkIssueResolver mHawkIssueResolver) {
    instance.mHawkIssueResolver = mHawkIssueResolver;
  }
}
