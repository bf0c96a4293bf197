/*
 * Describes a bank account by bank name, bank id, branch id and account number for Gson
 * serialization. The fields are package-private, so classes in this package can read them
 * directly.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SCBankAccount {

    @Expose
    @SerializedName("bank_name")
    String bankName;

    @Expose
    @SerializedName("bank_id")
    String bankId;

    @Expose
    @SerializedName("branch_id")
    String branchId;

    @Expose
    @SerializedName("account_number")
    String accountNumber;


    public SCBankAccount(String bankName, String bankId, String branchId, String accountNumber) {
        this.bankName = bankName;
        this.bankId = bankId;
        this.branchId = branchId;
        this.accountNumber = accountNumber;
    }
}
