/*
 * Supplies the five dependencies of OfferConfirmDialogFragment, one static method per injected
 * field. Each method writes its value straight into the fragment's package-visible field, so it
 * must be in the same package. No method checks or converts its value.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.managers.offers.OffersManager;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.network.safecharge.SCPrefs;

import dagger.MembersInjector;

public final class OfferConfirmDialogFragment_MembersInjector {
  /**
   * Each setter just overwrites its field, so calling one again replaces the earlier dependency.
   */
  public static void injectAnalyticsHelper(OfferConfirmDialogFragment instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectCcManager(OfferConfirmDialogFragment instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }

  public static void injectOffersManager(OfferConfirmDialogFragment instance,
      OffersManager offersManager) {
    instance.offersManager = offersManager;
  }

  public static void injectApiService(OfferConfirmDialogFragment instance,
      SCApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectPrefs(OfferConfirmDialogFragment instance, SCPrefs prefs) {
    instance.prefs = prefs;
  }
}
