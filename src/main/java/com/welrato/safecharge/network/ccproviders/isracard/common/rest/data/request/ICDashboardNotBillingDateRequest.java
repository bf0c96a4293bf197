/*
 * DashboardNotBillingDate request body that adds a card index fixed to "0" under the JSON key
 * cardIndexs, not AMEXDashboardNotBillingDateRequest's cardIndexes.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds data for DashboardNotBillingDate request for Isracard.
 */
public class ICDashboardNotBillingDateRequest extends DashboardNotBillingDateRequest {

    @Expose
    @SerializedName("cardIndexs")
    public String cardIndexs = "0";

    public ICDashboardNotBillingDateRequest(int requiredDays) {
        super(requiredDays);
    }
}
