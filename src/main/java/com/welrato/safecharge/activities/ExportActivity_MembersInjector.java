/*
 * Assigns each of four dependencies straight into an existing ExportActivity's fields, one static
 * method per field. The activity's fields must therefore be accessible from this package rather
 * than private.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.prefs.UserPrefs;

import dagger.MembersInjector;

public final class ExportActivity_MembersInjector {
  public static void injectAnalyticsHelper(ExportActivity instance,
      AnalyticsHelper analyticsHelper) {
    // There is no null check, so whatever is passed, null included, is stored as is and replaces
    // any earlier value.
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectCcManager(ExportActivity instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }

  public static void injectErrorHelper(ExportActivity instance, ErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }

  public static void injectUserPrefs(ExportActivity instance, UserPrefs userPrefs) {
    instance.userPrefs = userPrefs;
  }
}
