/*
 * Builds TransactionsNotificationWorker objects through the javax.inject Provider interface, from
 * six dependency providers held for the factory's lifetime. create stores the providers without
 * resolving them, and get resolves all six to build a worker. newInstance is the construction step
 * that get calls, and it can also be used directly with ready-made dependencies.
 */
package com.welrato.safecharge.services.notification;

import android.content.Context;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.managers.subscription.SubscriptionManager;
import com.welrato.safecharge.data.prefs.UserPrefs;
import com.welrato.safecharge.network.safecharge.SyncManager;

import javax.inject.Provider;

public final class TransactionsNotificationWorker_Factory implements Provider<TransactionsNotificationWorker> {
    /**
     * Each provider is kept unresolved; nothing is fetched until get runs, so creating the factory
     * does not build any dependency.
     */
    private final Provider<Context> contextProvider;

    private final Provider<CCManager> ccManagerProvider;

    private final Provider<UserPrefs> userPrefsProvider;

    private final Provider<AnalyticsHelper> analyticsHelperProvider;

    private final Provider<SyncManager> syncManagerProvider;

    private final Provider<SubscriptionManager> subscriptionManagerProvider;

    public TransactionsNotificationWorker_Factory(Provider<Context> contextProvider, Provider<CCManager> ccManagerProvider, Provider<UserPrefs> userPrefsProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<SyncManager> syncManagerProvider, Provider<SubscriptionManager> subscriptionManagerProvider) {
        this.contextProvider = contextProvider;
        this.ccManagerProvider = ccManagerProvider;
        this.userPrefsProvider = userPrefsProvider;
        this.analyticsHelperProvider = analyticsHelperProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.subscriptionManagerProvider = subscriptionManagerProvider;
    }

    @Override
    public TransactionsNotificationWorker get() {
        // Each call asks every provider again, in argument order from left to right, and returns a
        // new worker. Whether two workers share a CCManager or other dependency depends only on
        // what those providers return.
        return newInstance(contextProvider.get(), ccManagerProvider.get(), userPrefsProvider.get(), analyticsHelperProvider.get(), syncManagerProvider.get(), subscriptionManagerProvider.get());
    }

    /**
     * Only wraps the given providers; no dependency is resolved here.
     */
    public static TransactionsNotificationWorker_Factory create(Provider<Context> contextProvider, Provider<CCManager> ccManagerProvider, Provider<UserPrefs> userPrefsProvider, Provider<AnalyticsHelper> analyticsHelperProvider, Provider<SyncManager> syncManagerProvider, Provider<SubscriptionManager> subscriptionManagerProvider) {
        return new TransactionsNotificationWorker_Factory(contextProvider, ccManagerProvider, userPrefsProvider, analyticsHelperProvider, syncManagerProvider, subscriptionManagerProvider);
    }

    /**
     * Skips the providers entirely, so callers that already hold the six dependencies can
     * construct a worker directly.
     */
    public static TransactionsNotificationWorker newInstance(Context context, CCManager ccManager, UserPrefs userPrefs, AnalyticsHelper analyticsHelper, SyncManager syncManager, SubscriptionManager subscriptionManager) {
        return new TransactionsNotificationWorker(context, ccManager, userPrefs, analyticsHelper, syncManager, subscriptionManager);
    }
}
