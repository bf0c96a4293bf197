/*
 * Static setters that each assign one dependency straight into a package-visible field of a
 * WorkerService instance, with no null check or other logic.
 */
package com.welrato.safecharge.services.notification;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.user.UserData;
import com.welrato.safecharge.network.safecharge.SCApiService;

import dagger.MembersInjector;

public final class WorkerService_MembersInjector {
  /**
   * Each setter overwrites whatever the field held, so calling one twice keeps the last value
   * passed.
   */
  public static void injectUserData(WorkerService instance, UserData userData) {
    instance.userData = userData;
  }

  public static void injectAnalyticsHelper(WorkerService instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectApiService(WorkerService instance, SCApiService apiService) {
    instance.apiService = apiService;
  }
}
