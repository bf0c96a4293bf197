/*
 * Holds one bank account's bank name, bank id, branch id and account number as strings, all set
 * together by the constructor and read back through getters; being Serializable lets instances
 * travel as a byte stream.
 */
package com.welrato.safecharge.data.model.creditcard;

import java.io.Serializable;

public class BankAccount implements Serializable {
    /**
     * These fields are package-private with no setters, so only the constructor or other code in
     * this package can change them.
     */
    String bankName;
    String bankId;
    String branchId;
    String accountNumber;

    public BankAccount(String bankName, String bankId, String branchId, String accountNumber) {
        this.bankName = bankName;
        this.bankId = bankId;
        this.branchId = branchId;
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBranchId() {
        return branchId;
    }
}
