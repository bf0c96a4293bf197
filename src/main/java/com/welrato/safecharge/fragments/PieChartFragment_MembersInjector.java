/*
 * Sets the fragment's injected fields from outside the class, one static method per dependency,
 * each writing the package-private field of the same name, which is why those fields are not
 * private. Until these run the fields are null, and onViewCreated and the data callbacks use all
 * of them.
 */
package com.welrato.safecharge.fragments;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.managers.categories.CategoriesManager;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.user.UserData;

public final class PieChartFragment_MembersInjector {
  public static void injectCategoriesManager(PieChartFragment instance, CategoriesManager categoriesManager) {
    instance.categoriesManager = categoriesManager;
  }

  public static void injectUserData(PieChartFragment instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectCcManager(PieChartFragment instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }

  public static void injectErrorHelper(PieChartFragment instance, ErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }

  public static void injectAnalyticsHelper(PieChartFragment instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
