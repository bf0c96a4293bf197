/*
 * Assigns the card manager, analytics helper and error helper of SmsConfirmActivity, one static
 * setter per field. The setters are independent, so their order does not matter. No null check is
 * made, so a missing collaborator surfaces only when the activity uses it.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;

public final class SmsConfirmActivity_MembersInjector {
  public static void injectCcManager(SmsConfirmActivity instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }

  public static void injectAnalyticsHelper(SmsConfirmActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectErrorHelper(SmsConfirmActivity instance, ErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }
}
