/*
 * Static setters that each assign one dependency into a package-visible field of an SCSyncJob,
 * overwriting any earlier value without checks.
 */
package com.welrato.safecharge.services.sync;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.network.safecharge.SyncManager;

import dagger.MembersInjector;

public final class SCSyncJob_MembersInjector {
  public static void injectSyncManager(SCSyncJob instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectAnalyticsHelper(SCSyncJob instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
