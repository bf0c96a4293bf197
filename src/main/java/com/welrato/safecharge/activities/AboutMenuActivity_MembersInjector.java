/*
 * Assigns a supplied AnalyticsHelper directly to an AboutMenuActivity field, with no null check.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;

import dagger.MembersInjector;

public final class AboutMenuActivity_MembersInjector {
  public static void injectAnalyticsHelper(AboutMenuActivity paramAboutMenuActivity, AnalyticsHelper paramAnalyticsHelper) {
    paramAboutMenuActivity.analyticsHelper = paramAnalyticsHelper;
  }
}
