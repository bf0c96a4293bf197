/*
 * Assigns the fragment's two package-private dependency fields, one static method per field, with
 * no checks on the values passed.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;

public final class ShareWithFriendsDialogFragment_MembersInjector {
  public static void injectPrefs(ShareWithFriendsDialogFragment instance, StartupDialogsPrefs prefs) {
    instance.prefs = prefs;
  }

  public static void injectAnalyticsHelper(ShareWithFriendsDialogFragment instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
