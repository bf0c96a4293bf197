/*
 * Pairs a credit_card_id with an SCTransactionsDataAD, forming the middle level of the SCAccountAD
 * nesting. Both fields are set only through the constructor.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCCreditCardAD {

    @Expose
    @SerializedName("credit_card_id")
    private String creditCardId;
    @Expose
    @SerializedName("transactions_data")
    private SCTransactionsDataAD transactionsData;

    public SCCreditCardAD(String creditCardId,
            SCTransactionsDataAD transactionsData) {
        this.creditCardId = creditCardId;
        this.transactionsData = transactionsData;
    }

}
