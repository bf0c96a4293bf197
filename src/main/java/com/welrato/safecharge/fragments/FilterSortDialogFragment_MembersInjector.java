/*
 * Fills the analyticsHelper field of a FilterSortDialogFragment. injectMembers asks the provider
 * for one AnalyticsHelper per fragment and passes it to the static setter, which can also be
 * called on its own.
 */
package com.welrato.safecharge.fragments;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterSortDialogFragment_MembersInjector implements MembersInjector<FilterSortDialogFragment> {
  private final Provider<AnalyticsHelper> mAnalyticsHelperProvider;

  public FilterSortDialogFragment_MembersInjector(Provider<AnalyticsHelper> mAnalyticsHelperProvider) {
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
  }

  @Override
  public void injectMembers(FilterSortDialogFragment instance) {
    injectAnalyticsHelper(instance, mAnalyticsHelperProvider.get());
  }

  public static void injectAnalyticsHelper(FilterSortDialogFragment instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
