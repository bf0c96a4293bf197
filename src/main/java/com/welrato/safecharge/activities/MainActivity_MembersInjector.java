/*
 * Assigns MainActivity's dependencies one field at a time: each static method takes an activity
 * instance and one service, manager or preferences object, and stores it straight into the
 * matching field. The methods share no state and don't depend on one another, so they can run in
 * any order. None of them checks its arguments, so a null value is stored as null, and a null
 * instance throws a NullPointerException. Because the methods write the fields directly, those
 * fields must not be private.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.managers.offers.OffersManager;
import com.welrato.safecharge.data.managers.subscription.SubscriptionManager;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.data.user.UserData;
import com.welrato.safecharge.fragments.startup_dialogs.StartupDialogsHelper;
import com.welrato.safecharge.network.safecharge.SCApiService;

import dagger.MembersInjector;

public final class MainActivity_MembersInjector {
  public static void injectAnalyticsHelper(MainActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectApiService(MainActivity instance, SCApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectCcManager(MainActivity instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }

  public static void injectOffersManager(MainActivity instance, OffersManager offersManager) {
    instance.offersManager = offersManager;
  }

  public static void injectStartupDialogsHelper(
      MainActivity instance, StartupDialogsHelper startupDialogsHelper) {
    instance.startupDialogsHelper = startupDialogsHelper;
  }

  public static void injectSubscriptionManager(
      MainActivity instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectUserData(MainActivity instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectUserPrefs(MainActivity instance, UserPrefs userPrefs) {
    instance.userPrefs = userPrefs;
  }
}
