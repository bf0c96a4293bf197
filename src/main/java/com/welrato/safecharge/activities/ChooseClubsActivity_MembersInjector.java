/*
 * Five static setters, each assigning one supplied dependency (analytics, benefits, card manager,
 * API service, user prefs) to a ChooseClubsActivity field, with no null checks.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.benefits.BenefitsManager;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.network.safecharge.SCApiService;

import dagger.MembersInjector;

public final class ChooseClubsActivity_MembersInjector {
  /**
   * Each injector writes one field and nothing else. Calls can therefore come in any order, and a
   * repeated call simply leaves the last value given.
   */
  public static void injectAnalyticsHelper(ChooseClubsActivity paramChooseClubsActivity, AnalyticsHelper paramAnalyticsHelper) {
    paramChooseClubsActivity.analyticsHelper = paramAnalyticsHelper;
  }
  
  public static void injectBenefitsManager(ChooseClubsActivity paramChooseClubsActivity, BenefitsManager paramBenefitsManager) {
    paramChooseClubsActivity.benefitsManager = paramBenefitsManager;
  }
  
  public static void injectCcManager(ChooseClubsActivity paramChooseClubsActivity, CCManager paramCCManager) {
    paramChooseClubsActivity.ccManager = paramCCManager;
  }
  
  public static void injectApiService(ChooseClubsActivity paramChooseClubsActivity, SCApiService paramSCApiService) {
    paramChooseClubsActivity.apiService = paramSCApiService;
  }
  
  public static void injectUserPrefs(ChooseClubsActivity paramChooseClubsActivity, UserPrefs paramUserPrefs) {
    paramChooseClubsActivity.userPrefs = paramUserPrefs;
  }
}
