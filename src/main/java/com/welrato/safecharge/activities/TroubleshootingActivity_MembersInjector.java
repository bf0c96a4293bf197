/*
 * Assigns the AnalyticsHelper to a TroubleshootingActivity's field and does nothing else, with no
 * argument check.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;

public final class TroubleshootingActivity_MembersInjector {
  public static void injectAnalyticsHelper(TroubleshootingActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
