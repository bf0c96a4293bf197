/*
 * Sets the injected fields of a SubscriptionActivity. Each static method only assigns its argument
 * to the matching field, with no null check. A field stays unset until its own method is called.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.billing.PurchasesManager;
import com.welrato.safecharge.data.managers.subscription.SubscriptionManager;

public final class SubscriptionActivity_MembersInjector {
  public static void injectAnalyticsHelper(SubscriptionActivity instance, AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectSubscriptionManager(SubscriptionActivity instance, SubscriptionManager subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }

  public static void injectPurchasesManager(SubscriptionActivity instance, PurchasesManager purchasesManager) {
    instance.purchasesManager = purchasesManager;
  }
}
