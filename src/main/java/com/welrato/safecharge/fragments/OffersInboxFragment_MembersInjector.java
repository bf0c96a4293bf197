/*
 * Sets the offers manager and analytics helper on an inbox fragment's fields, one field per static
 * method, so callers must supply both before the fragment uses either.
 */
package com.welrato.safecharge.fragments;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.offers.OffersManager;

import dagger.MembersInjector;

public final class OffersInboxFragment_MembersInjector {
  public static void injectOffersManager(OffersInboxFragment instance,
      OffersManager offersManager) {
    instance.offersManager = offersManager;
  }

  public static void injectAnalyticsHelper(OffersInboxFragment instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
