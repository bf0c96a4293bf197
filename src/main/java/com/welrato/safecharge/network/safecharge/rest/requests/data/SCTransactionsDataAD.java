/*
 * Mirrors SCTransactionsData but holds SCTransactionAD entries, keeping the same month_year and
 * transactions keys, so both shapes sit under transactions_data in their card types.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class SCTransactionsDataAD {

    @Expose
    @SerializedName("month_year")
    private Integer monthYear;
    @Expose
    @SerializedName("transactions")
    private List<SCTransactionAD> transactions = null;

    public SCTransactionsDataAD(Integer monthYear, List<SCTransactionAD> transactions) {
        this.monthYear = monthYear;
        this.transactions = transactions;
    }


}
