/*
 * Pairs an account_id with an SCCreditCardAD, which is the top of the SCAccountAD, SCCreditCardAD,
 * SCTransactionsDataAD and SCTransactionAD nesting.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCAccountAD {

    @Expose
    @SerializedName("account_id")
    private String accountId;
    @Expose
    @SerializedName("credit_card")
    private SCCreditCardAD creditCard;

    public SCAccountAD(String accountId,
            SCCreditCardAD creditCard) {
        this.accountId = accountId;
        this.creditCard = creditCard;
    }

}
