/*
 * Assigns each of TransactionsFragment's six injected fields from outside the class, with one
 * static method per field. Each method writes its field directly, so those fields must stay
 * non-private. None of the methods checks for null.
 */
package com.welrato.safecharge.fragments;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.managers.categories.CategoriesManager;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.data.user.UserData;

public final class TransactionsFragment_MembersInjector {
  /**
   * ccManager and userPrefs must be set before the fragment's lifecycle starts: onCreate reads
   * userPrefs for the default sort order, and onViewCreated starts loading through ccManager.
   */
  public static void injectCcManager(TransactionsFragment instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }

  public static void injectUserPrefs(TransactionsFragment instance, UserPrefs userPrefs) {
    instance.userPrefs = userPrefs;
  }

  public static void injectUserData(TransactionsFragment instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectAnalyticsHelper(TransactionsFragment instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectErrorHelper(TransactionsFragment instance, ErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }

  public static void injectCategoriesManager(TransactionsFragment instance, CategoriesManager categoriesManager) {
    instance.categoriesManager = categoriesManager;
  }
}
