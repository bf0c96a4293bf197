/*
 * Pairs an amount with a currency, and is reused for bargains, charges, debits and promotions. The
 * amount is an Integer, so fractional values cannot be held here.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCSum {

    @Expose
    @SerializedName("amount")
    private Integer amount;
    @Expose
    @SerializedName("currency")
    private String currency;

    public SCSum(Integer amount, String currency) {
        this.amount = amount;
        this.currency = currency;
    }

}
