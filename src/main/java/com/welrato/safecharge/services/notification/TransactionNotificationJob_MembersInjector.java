/*
 * Writes the job's three injected fields from static methods, one per field. This works because
 * the fields are package-private and this class shares the job's package.
 */
package com.welrato.safecharge.services.notification;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;

import dagger.MembersInjector;

public final class TransactionNotificationJob_MembersInjector {
    public TransactionNotificationJob_MembersInjector() {
    }

    public static void injectWorker(TransactionNotificationJob instance, TransactionsNotificationWorker worker) {
        instance.worker = worker;
    }

    public static void injectCcManager(TransactionNotificationJob instance, CCManager ccManager) {
        instance.ccManager = ccManager;
    }

    public static void injectAnalyticsHelper(TransactionNotificationJob instance, AnalyticsHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }
}
