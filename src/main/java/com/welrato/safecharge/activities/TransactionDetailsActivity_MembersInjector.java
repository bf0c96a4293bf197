/*
 * Dagger members injector that fills the four dependency fields of TransactionDetailsActivity.
 * injectMembers takes one value from each provider and assigns them in a fixed order: analytics
 * helper, CC manager, geocoder, then error helper. The public static inject methods set a single
 * field directly without using any provider.
 */
package com.welrato.safecharge.activities;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.helpers.ErrorHelper;
import com.welrato.safecharge.data.location.LocationGeocoder;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionDetailsActivity_MembersInjector implements MembersInjector<TransactionDetailsActivity> {
  /**
   * Providers are held instead of values, so every injectMembers call asks again; whether that
   * returns a new or a shared instance depends on the provider's scope.
   */
  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<CCManager> ccManagerProvider;

  private final Provider<LocationGeocoder> locationGeocoderProvider;

  private final Provider<ErrorHelper> errorHelperProvider;

  public TransactionDetailsActivity_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<CCManager> ccManagerProvider, Provider<LocationGeocoder> locationGeocoderProvider,
      Provider<ErrorHelper> errorHelperProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.ccManagerProvider = ccManagerProvider;
    this.locationGeocoderProvider = locationGeocoderProvider;
    this.errorHelperProvider = errorHelperProvider;
  }

  @Override
  public void injectMembers(TransactionDetailsActivity instance) {
    // get() runs once per injection for each provider, so an exception from one provider leaves
    // the later fields unset.
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectCcManager(instance, ccManagerProvider.get());
    injectLocationGeocoder(instance, locationGeocoderProvider.get());
    injectErrorHelper(instance, errorHelperProvider.get());
  }

  public static void injectAnalyticsHelper(TransactionDetailsActivity instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectCcManager(TransactionDetailsActivity instance, CCManager ccManager) {
    instance.ccManager = ccManager;
  }

  public static void injectLocationGeocoder(TransactionDetailsActivity instance,
      LocationGeocoder locationGeocoder) {
    instance.locationGeocoder = locationGeocoder;
  }

  public static void injectErrorHelper(TransactionDetailsActivity instance,
      ErrorHelper errorHelper) {
    instance.errorHelper = errorHelper;
  }
}
