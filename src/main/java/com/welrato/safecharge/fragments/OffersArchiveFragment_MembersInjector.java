/*
 * Sets the offers manager and analytics helper on an archive fragment's fields, one field per
 * static method, so callers must supply both before the fragment uses either.
 */
package com.welrato.safecharge.fragments;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.offers.OffersManager;

import dagger.MembersInjector;

public final class OffersArchiveFragment_MembersInjector {
  public static void injectOffersManager(OffersArchiveFragment instance,
      OffersManager offersManager) {
    instance.offersManager = offersManager;
  }

  public static void injectAnalyticsHelper(OffersArchiveFragment instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
