/*
 * Carries an account id, card id and MonthYear together with a MonthYearSyncStatus, the same
 * levels that AccountSyncStatus, CardSyncStatus and MonthYearSyncStatus nest as maps. There are no
 * setters, but the status object is mutable and held by reference.
 */
package com.welrato.safecharge.network.safecharge.data.sync;

import com.welrato.safecharge.data.model.MonthYear;

/**
 * Tuple identifying a single account-card's month-year together with its sync status.
 */
public class AccountCardMonthYearSyncStatus {

    private String accountId;
    private String cardId;
    private MonthYear monthYear;
    private MonthYearSyncStatus mMonthYearSyncStatus;

    public AccountCardMonthYearSyncStatus(String accountId, String cardId, MonthYear monthYear, MonthYearSyncStatus monthYearStatus) {
        this.accountId = accountId;
        this.cardId = cardId;
        this.monthYear = monthYear;
        mMonthYearSyncStatus = monthYearStatus;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getCardId() {
        return cardId;
    }

    public MonthYear getMonthYear() {
        return monthYear;
    }

    public MonthYearSyncStatus getMonthYearSyncStatus() {
        return mMonthYearSyncStatus;
    }

    /**
     * Fields are joined with | in constructor order under the label AccountCardMonthYearTuple,
     * e.g. AccountCardMonthYearTuple{a1|c2|<monthYear>|MonthYearSyncStatus{...}}.
     */
    public String toString() {
        return "AccountCardMonthYearTuple{" + accountId + "|" + cardId + "|" + monthYear + "|" + mMonthYearSyncStatus + "}";
    }


}
