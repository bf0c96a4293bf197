/*
 * Assigns a supplied AnalyticsHelper directly to an AboutActivity field, with no null check.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;

import dagger.MembersInjector;

public final class AboutActivity_MembersInjector {
  public static void injectAnalyticsHelper(AboutActivity paramAboutActivity, AnalyticsHelper paramAnalyticsHelper) {
    paramAboutActivity.analyticsHelper = paramAnalyticsHelper;
  }
}
