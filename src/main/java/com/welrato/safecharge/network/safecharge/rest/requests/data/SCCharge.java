/*
 * Pairs a date string with an SCSum, with the same shape as SCBargain. SCCreditCard sends a list
 * of these under charges.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCCharge {

    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("sum")
    private SCSum sum;

    public SCCharge(String date, SCSum sum) {
        this.date = date;
        this.sum = sum;
    }

}
