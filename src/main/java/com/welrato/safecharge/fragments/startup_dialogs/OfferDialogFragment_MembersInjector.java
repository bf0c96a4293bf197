/*
 * Sets the offer dialog fragment's four dependency fields, one static method per field, by direct
 * assignment. Nothing is checked or validated, the calls can happen in any order, and repeating
 * one overwrites the earlier value.
 */
package com.welrato.safecharge.fragments.startup_dialogs;

import com.welrato.safecharge.application.reporting.AnalyticsHelper;
import com.welrato.safecharge.data.managers.ccmanager.CCManager;
import com.welrato.safecharge.data.managers.merchants.MerchantsManager;
import com.welrato.safecharge.data.managers.offers.OffersManager;

import dagger.MembersInjector;

public final class OfferDialogFragment_MembersInjector {

    public static void injectAnalyticsHelper(OfferDialogFragment instance, AnalyticsHelper analyticsHelper) {
        instance.analyticsHelper = analyticsHelper;
    }

    public static void injectCcManager(OfferDialogFragment instance, CCManager ccManager) {
        instance.ccManager = ccManager;
    }

    public static void injectMerchantsManager(OfferDialogFragment instance, MerchantsManager merchantsManager) {
        instance.merchantsManager = merchantsManager;
    }

    public static void injectOffersManager(OfferDialogFragment instance, OffersManager offersManager) {
        instance.offersManager = offersManager;
    }
}
