/*
 * Puts a CCManager straight into the package-private ccManager field of a
 * RescheduleGcmTaskService, for the injection component to call.
 */
package com.welrato.safecharge.services;

import com.welrato.safecharge.data.managers.ccmanager.CCManager;

import dagger.MembersInjector;

public final class RescheduleGcmTaskService_MembersInjector {

  public static void injectCcManager(RescheduleGcmTaskService instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }
}
