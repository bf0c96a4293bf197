/*
 * Static setters that each assign one dependency into a package-visible field of an SCOffersJob,
 * which its run and result methods then read.
 */
package com.welrato.safecharge.services.offers;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.offers.OffersManager;

import dagger.MembersInjector;

public final class SCOffersJob_MembersInjector {
  public static void injectOffersManager(SCOffersJob instance, OffersManager offersManager) {
    instance.offersManager = offersManager;
  }

  public static void injectAnalyticsHelper(SCOffersJob instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
