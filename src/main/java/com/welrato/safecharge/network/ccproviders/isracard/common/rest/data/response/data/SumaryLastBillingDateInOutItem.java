/*
 * Gson data holder for one card type's last billing date alongside its dollar, euro and Sekel
 * billing sums, each bound to an identically named JSON key.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.SerializedName;

public class SumaryLastBillingDateInOutItem {

    @SerializedName("billingSumDollarInOut")
    private String billingSumDollarInOut;

    @SerializedName("cardType")
    private String cardType;

    /**
     * The date arrives as an unparsed string, so its format is left to callers.
     */
    @SerializedName("lastBillingDateDB2InOut")
    private String lastBillingDateDB2InOut;

    @SerializedName("billingSumEuroInOut")
    private String billingSumEuroInOut;

    @SerializedName("billingSumSekelInOut")
    private String billingSumSekelInOut;
}
