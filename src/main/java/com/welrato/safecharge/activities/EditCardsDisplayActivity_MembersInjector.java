/*
 * Assigns the card manager, the user preferences and the analytics helper into
 * EditCardsDisplayActivity's package-visible fields, one static method per field.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.prefs.UserPrefs;

public final class EditCardsDisplayActivity_MembersInjector {
  public static void injectCcManager(EditCardsDisplayActivity instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }

  public static void injectUserPrefs(EditCardsDisplayActivity instance, UserPrefs userPrefs) {
    instance.userPrefs = userPrefs;
  }

  public static void injectAnalyticsHelper(EditCardsDisplayActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
