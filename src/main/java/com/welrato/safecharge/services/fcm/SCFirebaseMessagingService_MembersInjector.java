/*
 * Static setters that put each injected dependency of SCFirebaseMessagingService straight into its
 * package-private field, one method per field, so the injection component can fill the service
 * after it is created.
 */
package com.welrato.safecharge.services.fcm;

import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.managers.offers.OffersManager;
import com.welrato.safecharge.network.safecharge.SCApiService;
import com.welrato.safecharge.network.safecharge.SCPrefs;

import dagger.MembersInjector;

public final class SCFirebaseMessagingService_MembersInjector {

  public static void injectCcManager(SCFirebaseMessagingService instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }

  public static void injectOffersManager(SCFirebaseMessagingService instance, OffersManager offersManager) {
    instance.offersManager = offersManager;
  }

  public static void injectApiService(SCFirebaseMessagingService instance, SCApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectPrefs(SCFirebaseMessagingService instance, SCPrefs prefs) {
    instance.prefs = prefs;
  }
}
