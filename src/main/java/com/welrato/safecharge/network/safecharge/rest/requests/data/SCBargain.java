/*
 * Pairs a date string with an SCSum, and SCTransaction nests it under bargain. The date is sent
 * exactly as given, with no parsing.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCBargain {

    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("sum")
    private SCSum sum;

    public SCBargain(String date, SCSum sum) {
        this.date = date;
        this.sum = sum;
    }

}
