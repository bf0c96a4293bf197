/*
 * Pairs a transaction_id with an SCAdditionalData block, forming the innermost level of the
 * SCAccountAD nesting below SCTransactionsDataAD.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCTransactionAD {

    @Expose
    @SerializedName("transaction_id")
    private String transactionId;
    @Expose
    @SerializedName("additional_data")
    private SCAdditionalData additionalData;

    public SCTransactionAD(String transactionId, SCAdditionalData additionalData) {
        this.transactionId = transactionId;
        this.additionalData = additionalData;
    }

}
