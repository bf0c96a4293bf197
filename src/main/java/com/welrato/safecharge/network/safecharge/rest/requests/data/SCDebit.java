/*
 * Like SCBargain, holds a date and an SCSum, plus an on_payday Boolean, and SCTransaction nests it
 * under debit. A null onPayday stays null rather than becoming false.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCDebit {

    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("sum")
    private SCSum sum;
    @Expose
    @SerializedName("on_payday")
    private Boolean onPayday;

    public SCDebit(String date, SCSum sum, Boolean onPayday) {
        this.date = date;
        this.sum = sum;
        this.onPayday = onPayday;
    }

}
