/*
 * Lets Dagger fill NewAccountActivity's ccManager and analyticsHelper fields from two providers
 * given at construction. injectMembers asks each provider for a value on every call and assigns
 * it. The static methods set a single field directly without going through a provider.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewAccountActivity_MembersInjector implements MembersInjector<NewAccountActivity> {
  private final Provider<CCManager> ccManagerProvider;
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public NewAccountActivity_MembersInjector(Provider<CCManager> ccManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.ccManagerProvider = ccManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public void injectMembers(NewAccountActivity instance) {
    // The manager is assigned before the analytics helper, and each get() happens per injection.
    injectCcManager(instance, ccManagerProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
  }

  public static void injectAnalyticsHelper(NewAccountActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectCcManager(NewAccountActivity instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }
}
