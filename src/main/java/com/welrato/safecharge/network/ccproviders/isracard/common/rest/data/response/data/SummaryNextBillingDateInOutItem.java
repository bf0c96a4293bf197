/*
 * Maps one item of a next-billing-date summary from JSON. It holds a card type, a next billing
 * date and billing sums in three currencies as strings, plus a billingDateMore list of untyped
 * elements.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SummaryNextBillingDateInOutItem {

    /**
     * Declared as List<Object>, so Gson fills it with generic values such as maps, strings or
     * numbers rather than typed beans.
     */
    @SerializedName("billingDateMore")
    private List<Object> billingDateMore;

    @SerializedName("billingSumDollarInOut")
    private String billingSumDollarInOut;

    @SerializedName("cardType")
    private String cardType;

    @SerializedName("nextBillingDateInOut")
    private String nextBillingDateInOut;

    @SerializedName("billingSumEuroInOut")
    private String billingSumEuroInOut;

    @SerializedName("billingSumSekelInOut")
    private String billingSumSekelInOut;
}
