/*
 * Records sync progress as a tree that runs from account id to card id to month-year key, with two
 * flags at each month-year leaf, plus the time of the last successful sync. Lookups go through
 * getAccounts, which creates the top map on first use. getAccountStatusOrCreate returns the stored
 * entry, so later changes to it show up in this tree.
 */
package com.welrato.safecharge.network.safecharge.data.sync;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.Map;

public class SyncMetaData {

    private Map<String, AccountSyncStatus> accounts;
    private long lastSuccessfulSync;

    /**
     * Walks every month-year leaf under every card and account. If there are no accounts, cards or
     * month-years, allMatch finds nothing to fail and returns true.
     */
    public boolean allSynced() {
        return Stream.of(getAccounts().values())
                .flatMap(accountSyncStatus -> Stream.of(accountSyncStatus.getCards().values()))
                .flatMap(cardSyncStatus -> Stream.of(cardSyncStatus.getMonthYears().values()))
                .allMatch(monthYearSyncStatus -> monthYearSyncStatus.isTransactionsSynced()
                        && monthYearSyncStatus.isTransactionDetailsSynced());
    }

    public void clear() {
        // If the map was never created, nothing is cleared and lastSuccessfulSync is left as it
        // is.
        if (accounts != null) {
            accounts.clear();
            lastSuccessfulSync = 0L;
        }
    }

    public AccountSyncStatus getAccountStatusOrCreate(String accountId) {
        Map<String, AccountSyncStatus> accounts = getAccounts();
        AccountSyncStatus accountSyncStatus = accounts.get(accountId);
        if (accountSyncStatus == null) {
            // Since it's backed by a map, this value will still be updated
            accountSyncStatus = new AccountSyncStatus();
            accounts.put(accountId, accountSyncStatus);
        }
        return accountSyncStatus;
    }

    public Map<String, AccountSyncStatus> getAccounts() {
        if (accounts == null) {
            accounts = new HashMap<>();
        }
        return accounts;
    }

    /**
     * Returns the primitive field boxed, so an untouched instance gives 0 rather than null.
     */
    public Long getLastSuccessfulSync() {
        return lastSuccessfulSync;
    }

    /**
     * Passing null throws a NullPointerException when the value is unboxed into the primitive
     * field.
     */
    public void setLastSuccessfulSync(Long lastSuccessfulSync) {
        this.lastSuccessfulSync = lastSuccessfulSync;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SyncMetaData");
        sb.append("{\n");
        sb.append("Last Sync Successful: " + lastSuccessfulSync + "\n");
        // Writes one line per leaf in the form "account|card|monthYear: Transactions: true,
        // Details: false".
        for (Map.Entry<String, AccountSyncStatus> accountEntry : getAccounts().entrySet()) {
            for (Map.Entry<String, CardSyncStatus> cardEntry : accountEntry.getValue().getCards().entrySet()) {
                for (Map.Entry<String, MonthYearSyncStatus> monthYearEntry : cardEntry.getValue().getMonthYears().entrySet()) {
                    MonthYearSyncStatus monthYearSyncStatus = monthYearEntry.getValue();
                    sb.append(accountEntry.getKey() + "|"
                            + cardEntry.getKey() + "|"
                            + monthYearEntry.getKey() + ""
                            + ": Transactions: " + monthYearSyncStatus.isTransactionsSynced()
                            + ", Details: " + monthYearSyncStatus.isTransactionDetailsSynced() + '\n');
                }
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
