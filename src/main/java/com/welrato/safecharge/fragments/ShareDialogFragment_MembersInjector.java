/*
 * Sets ShareDialogFragment's analyticsHelper field directly, so that field must stay non-private.
 */
package com.welrato.safecharge.fragments;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;

public final class ShareDialogFragment_MembersInjector {
  public static void injectAnalyticsHelper(ShareDialogFragment instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}
