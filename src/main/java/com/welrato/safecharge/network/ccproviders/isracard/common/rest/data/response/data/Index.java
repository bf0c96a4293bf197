/*
 * Wraps the list of CurrentCardTransaction objects that CardsTransactionsListBean stores under
 * each int key of its SparseArray.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Index {

    /**
     * The JSON key starts with a capital C, so the annotation is what lets the lower-case field
     * name match it.
     */
    @SerializedName("CurrentCardTransactions")
    @Expose
    private List<CurrentCardTransaction> currentCardTransactions;

    /**
     * Starting with an empty list keeps getCurrentCardTransactions non-null when the key is absent
     * from the JSON.
     */
    public Index() {
        currentCardTransactions = new ArrayList<>();
    }

    public List<CurrentCardTransaction> getCurrentCardTransactions() {
        return currentCardTransactions;
    }

    public void setCurrentCardTransactions(List<CurrentCardTransaction> currentCardTransactions) {
        this.currentCardTransactions = currentCardTransactions;
    }

    @Override
    public String toString() {
        return "Index{" +
                "currentCardTransactions=" + currentCardTransactions +
                '}';
    }

    public Index(List<CurrentCardTransaction> currentCardTransactions) {
        this.currentCardTransactions = currentCardTransactions;
    }

}
