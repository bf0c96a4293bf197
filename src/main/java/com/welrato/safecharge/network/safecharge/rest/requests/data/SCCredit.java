/*
 * Reports a credit figure as remaining, used and total Integers plus a currency string, and
 * SCCreditCard nests it under credit.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCCredit {

    @Expose
    @SerializedName("remaining")
    private Integer remaining;
    @Expose
    @SerializedName("used")
    private Integer used;
    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("currency")
    private String currency;

    /**
     * Stores the three amounts as given. Nothing here relates remaining, used and total to each
     * other.
     */
    public SCCredit(Integer remaining, Integer used, Integer total, String currency) {
        this.remaining = remaining;
        this.used = used;
        this.total = total;
        this.currency = currency;
    }

}
