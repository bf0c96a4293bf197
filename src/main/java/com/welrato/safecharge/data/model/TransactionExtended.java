/*
 * Immutable holder pairing a Transaction with its TransactionUserData and Category so they travel
 * together. It only stores and returns the three references given to its constructor.
 */
package com.welrato.safecharge.data.model;

import com.welrato.safecharge.data.model.creditcard.Transaction;
import com.welrato.safecharge.data.user.data.TransactionUserData;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;

public class TransactionExtended {

    private final Transaction transaction;
    private final TransactionUserData transactionUserData;
    private final Category category;

    /**
     * No null checks are made, so any of the three may be null and callers of the getters must
     * allow for that.
     */
    public TransactionExtended(Transaction transaction, TransactionUserData transactionUserData, Category category) {
        this.transaction = transaction;
        this.transactionUserData = transactionUserData;
        this.category = category;
    }

    public Category getCategory() {
        return category;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public TransactionUserData getTransactionUserData() {
        return transactionUserData;
    }
}
