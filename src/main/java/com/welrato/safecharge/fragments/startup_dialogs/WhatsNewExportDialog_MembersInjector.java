/*
 * Fills WhatsNewExportDialog's analyticsHelper field. injectMembers takes the value from a
 * Provider, and the static injectAnalyticsHelper sets a given instance directly.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhatsNewExportDialog_MembersInjector implements MembersInjector<WhatsNewExportDialog> {
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  public WhatsNewExportDialog_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public void injectMembers(WhatsNewExportDialog instance) {
    // Provider.get() runs on every injection, so whether dialogs share one AnalyticsHelper depends
    // only on the provider that was passed in.
    instance.analyticsHelper = analyticsHelperProvider.get();
  }

  public static void injectAnalyticsHelper(
      WhatsNewExportDialog instance, AnalyticsHelper analyticsHelper) {
    // Assigns the value as given, with no provider and no null check.
    instance.analyticsHelper = analyticsHelper;
  }
}
