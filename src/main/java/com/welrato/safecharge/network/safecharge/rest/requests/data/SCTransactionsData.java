/*
 * Groups a list of SCTransaction under one month_year Integer, and SCCreditCard nests it under
 * transactions_data. The constructor always overwrites the list's null initializer.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class SCTransactionsData {

    @Expose
    @SerializedName("month_year")
    private Integer monthYear;
    @Expose
    @SerializedName("transactions")
    private List<SCTransaction> transactions = null;

    public SCTransactionsData(Integer monthYear, List<SCTransaction> transactions) {
        this.monthYear = monthYear;
        this.transactions = transactions;
    }

}
