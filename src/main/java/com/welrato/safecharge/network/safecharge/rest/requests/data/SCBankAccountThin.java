/*
 * Holds only a bank id and a bank name, copied from a domain BankAccount by the static from
 * factory.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.welrato.safecharge.data.model.creditcard.BankAccount;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SCBankAccountThin {
    @Expose
    @SerializedName("bank_id")
    public String bankId;

    @Expose
    @SerializedName("bank_name")
    public String bankName;

    public SCBankAccountThin(String bankId, String bankName) {
        this.bankId = bankId;
        this.bankName = bankName;
    }

    public static SCBankAccountThin from(BankAccount data) {

        // Null input returns null rather than an object with null fields, so SCCreditCardThin.from
        // can convert a card that has no bank account.
        if (data == null) return null;
        return new SCBankAccountThin(
                data.getBankId(),
                data.getBankName()
        );
    }

}
