/*
 * DashboardNotBillingDate request body that adds a cardIndexes key fixed to "0" on top of the
 * shared fields.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds data for DashboardNotBillingDate request for AMEX.
 */
public class AMEXDashboardNotBillingDateRequest extends DashboardNotBillingDateRequest {

    @Expose
    @SerializedName("cardIndexes")
    public String cardIndexes = "0";

    public AMEXDashboardNotBillingDateRequest(int requiredDays) {
        super(requiredDays);
    }
}
