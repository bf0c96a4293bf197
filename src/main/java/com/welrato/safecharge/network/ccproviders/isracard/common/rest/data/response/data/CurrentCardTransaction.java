/*
 * Groups one set of card transactions into two Txn lists, one under txnIsrael and one under
 * txnAbroad; Index holds a list of these objects.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CurrentCardTransaction {
    @SerializedName("txnIsrael")
    @Expose
    private List<Txn> txnIsrael;

    @SerializedName("txnAbroad")
    @Expose
    private List<Txn> txnAbroad;


    /**
     * Gson uses this constructor when it is present, so a key absent from the JSON leaves an empty
     * list, not null.
     */
    public CurrentCardTransaction() {
        txnIsrael = new ArrayList<>();
        txnAbroad = new ArrayList<>();
    }

    public List<Txn> getTxnAbroad() {
        return txnAbroad;
    }

    public List<Txn> getTxnIsrael() {
        return txnIsrael;
    }

    public void setTxnAbroad(List<Txn> txnAbroad) {
        this.txnAbroad = txnAbroad;
    }

    public void setTxnIsrael(List<Txn> txnIsrael) {
        this.txnIsrael = txnIsrael;
    }

    @Override
    public String toString() {
        return "CurrentCardTransaction{" +
                "txnIsrael=" + txnIsrael +
                ", txnAbroad=" + txnAbroad +
                '}';
    }

    /**
     * Stores both list references as given, with no copy and no null check.
     */
    public CurrentCardTransaction(List<Txn> txnIsrael, List<Txn> txnAbroad) {
        this.txnIsrael = txnIsrael;
        this.txnAbroad = txnAbroad;
    }
}
