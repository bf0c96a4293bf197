/*
 * Assigns the seven collaborators of ExportPreviewActivity (card and category managers,
 * preferences, user data, error and analytics helpers, purchases) through one static setter per
 * field. Each setter takes the activity and one dependency, and they share no state. So a caller
 * can fill the fields one at a time, in any order.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.billing.PurchasesManager;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.managers.categories.CategoriesManager;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.data.user.UserData;

public final class ExportPreviewActivity_MembersInjector {
  /**
   * The dependency is written straight into the package-visible field with no null check. Passing
   * null leaves the field null, and the activity then fails at its first use of that collaborator,
   * not here.
   */
  public static void injectCcManager(ExportPreviewActivity instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }

  public static void injectErrorHelper(ExportPreviewActivity instance, ErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }

  public static void injectUserPrefs(ExportPreviewActivity instance, UserPrefs userPrefs) {
    instance.userPrefs = userPrefs;
  }

  public static void injectUserData(ExportPreviewActivity instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectCategoriesManager(ExportPreviewActivity instance, CategoriesManager categoriesManager) {
    instance.categoriesManager = categoriesManager;
  }

  public static void injectAnalyticsHelper(ExportPreviewActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectPurchasesManager(ExportPreviewActivity instance, PurchasesManager purchasesManager) {
    instance.purchasesManager = purchasesManager;
  }
}
