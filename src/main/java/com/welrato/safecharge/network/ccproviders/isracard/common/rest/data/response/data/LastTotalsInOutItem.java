/*
 * Holds one card type's last billing totals in shekels, euros and dollars as raw strings; without
 * accessors, it is filled and read only by reflection.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.SerializedName;

public class LastTotalsInOutItem {

    /**
     * The key is spelled billingSumSekelInOut, and the annotation must keep that spelling to match
     * the JSON.
     */
    @SerializedName("billingSumSekelInOut")
    private String billingSumSekelInOut;

    @SerializedName("billingSumEuroInOut")
    private String billingSumEuroInOut;

    @SerializedName("cardType")
    private String cardType;

    @SerializedName("billingSumDollarInOut")
    private String billingSumDollarInOut;

}
