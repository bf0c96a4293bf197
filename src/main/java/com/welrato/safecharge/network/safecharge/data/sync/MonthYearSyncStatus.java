/*
 * Two independent flags record, for one month of one card, whether its transactions and its
 * transaction details have been synced. CardSyncStatus creates these, and callers change the flags
 * through the setters on that shared instance.
 */
package com.welrato.safecharge.network.safecharge.data.sync;

public class MonthYearSyncStatus {

    private boolean transactionsSynced;
    private boolean transactionDetailsSynced;


    public MonthYearSyncStatus(boolean transactionsSynced, boolean transactionDetailsSynced) {
        this.transactionsSynced = transactionsSynced;
        this.transactionDetailsSynced = transactionDetailsSynced;
    }

    /**
     * Starting point used by CardSyncStatus for a month not yet seen: both flags are false.
     */
    public static MonthYearSyncStatus noneSynced() {
        return new MonthYearSyncStatus(false, false);
    }

    public boolean isTransactionDetailsSynced() {
        return transactionDetailsSynced;
    }

    public boolean isTransactionsSynced() {
        return transactionsSynced;
    }

    public void setTransactionDetailsSynced(boolean transactionDetailsSynced) {
        this.transactionDetailsSynced = transactionDetailsSynced;
    }

    public void setTransactionsSynced(boolean transactionsSynced) {
        this.transactionsSynced = transactionsSynced;
    }

    @Override
    public String toString() {
        return "MonthYearSyncStatus{" +
                "transactionsSynced=" + transactionsSynced +
                ", transactionDetailsSynced=" + transactionDetailsSynced +
                '}';
    }
}
