/*
 * Gson data holder for one card type's billing sums, with dollar, euro and Sekel amounts each
 * filled from the JSON key of the same name.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.SerializedName;

public class NextTotalsInOutItem {

    /**
     * Amounts stay raw strings, so any numeric parsing happens elsewhere.
     */
    @SerializedName("billingSumDollarInOut")
    private String billingSumDollarInOut;
    @SerializedName("cardType")
    private String cardType;
    @SerializedName("billingSumEuroInOut")
    private String billingSumEuroInOut;
    @SerializedName("billingSumSekelInOut")
    private String billingSumSekelInOut;
}
