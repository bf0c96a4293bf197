/*
 * Transactions push message whose flag is Boolean.TRUE only when check_for_transactions is "true"
 * in any letter case, and Boolean.FALSE otherwise, never null.
 */
package com.welrato.safecharge.services.fcm;

import java.util.Map;

public class TransactionsFCMMessage extends FCMMessage {

    private final Boolean checkForTransactions;

    public TransactionsFCMMessage(Map<String, String> data) {
        super("transactions");
        this.checkForTransactions = "true".equalsIgnoreCase(data.get("check_for_transactions"));
    }

    public Boolean getCheckForTransactions() {
        return checkForTransactions;
    }

}
