/*
 * Assigns the rate-us dialog fragment's analytics helper and startup preferences fields directly,
 * one static method per field, without checks.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;

import dagger.MembersInjector;

public final class RateUsDialogFragment_MembersInjector {

    public static void injectAnalyticsHelper(RateUsDialogFragment instance, AnalyticsHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }

    public static void injectStartupPrefs(RateUsDialogFragment instance, StartupDialogsPrefs startupPrefs) {
        instance.startupPrefs = startupPrefs;
    }
}
