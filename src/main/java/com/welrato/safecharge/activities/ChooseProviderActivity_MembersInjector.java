/*
 * Assigns the provider manager and the analytics helper into ChooseProviderActivity's fields.
 * These fields have package access rather than private so that these static methods, in the same
 * package, can set them.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;

public final class ChooseProviderActivity_MembersInjector {
  public static void injectCcManager(ChooseProviderActivity instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }

  public static void injectAnalyticsHelper(ChooseProviderActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
