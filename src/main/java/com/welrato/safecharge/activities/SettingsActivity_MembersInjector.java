/*
 * Fills the five dependencies of SettingsActivity (card manager, benefits, preferences, analytics,
 * subscription status) through independent static setters. Each setter writes one package-visible
 * field, and the setters can run in any order.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.benefits.BenefitsManager;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.managers.subscription.SubscriptionManager;
import com.welrato.safecharge.data.prefs.UserPrefs;

public final class SettingsActivity_MembersInjector {
  /**
   * No null check is made, so a null argument leaves the field null until the activity first uses
   * it.
   */
  public static void injectCcManager(SettingsActivity instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }

  public static void injectBenefitsManager(SettingsActivity instance, BenefitsManager benefitsManager) {
    instance.benefitsManager = benefitsManager;
  }

  public static void injectUserPrefs(SettingsActivity instance, UserPrefs userPrefs) {
    instance.userPrefs = userPrefs;
  }

  public static void injectAnalyticsHelper(SettingsActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectSubscriptionManager(SettingsActivity instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
