/*
 * Fills the injected analyticsHelper field of a NewVersionActivity from a provider that is held
 * since construction.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewVersionActivity_MembersInjector implements MembersInjector<NewVersionActivity> {

    private final Provider<AnalyticsHelper> analyticsHelperProvider;

    public NewVersionActivity_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider) {
        this.analyticsHelperProvider = analyticsHelperProvider;
    }

    @Override
    public void injectMembers(NewVersionActivity instance) {
        // Asks the provider again on every call, so whether two activities share one
        // AnalyticsHelper depends on how the provider is scoped.
        injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    }

    public static void injectAnalyticsHelper(NewVersionActivity activity, AnalyticsHelper analyticsHelper) {
        activity.analyticsHelper = analyticsHelper;
    }
}
