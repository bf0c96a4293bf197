/*
 * Collects next and last billing summaries and totals, plus a codeBilingSMT string, as Gson reads
 * them. There are no accessors or initializers, so absent keys stay null.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InOutItem {

    @SerializedName("summaryNextBillingDateInOut")
    private List<SummaryNextBillingDateInOutItem> summaryNextBillingDateInOut;

    /**
     * The key is spelled sumaryLastBillingDateInOut, unlike the summaryNext key above, and it must
     * match the JSON exactly.
     */
    @SerializedName("sumaryLastBillingDateInOut")
    private List<SumaryLastBillingDateInOutItem> sumaryLastBillingDateInOut;

    @SerializedName("codeBilingSMT")
    private String codeBilingSMT;

    @SerializedName("nextTotalsInOut")
    private List<NextTotalsInOutItem> nextTotalsInOut;

    @SerializedName("lastTotalsInOut")
    private List<LastTotalsInOutItem> lastTotalsInOut;

}
