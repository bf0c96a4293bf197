/*
 * Fills the analyticsHelper field of a CategorySelectDialogFragment. injectMembers asks the
 * provider for one AnalyticsHelper per fragment passed in and hands it to the static setter, which
 * other code can also call directly.
 */
package com.welrato.safecharge.fragments;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorySelectDialogFragment_MembersInjector implements MembersInjector<CategorySelectDialogFragment> {
  private final Provider<AnalyticsHelper> mAnalyticsHelperProvider;

  public CategorySelectDialogFragment_MembersInjector(Provider<AnalyticsHelper> mAnalyticsHelperProvider) {
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
  }

  @Override
  public void injectMembers(CategorySelectDialogFragment instance) {
    injectAnalyticsHelper(instance, mAnalyticsHelperProvider.get());
  }

  public static void injectAnalyticsHelper(CategorySelectDialogFragment instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
