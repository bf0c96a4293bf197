/*
 * Tracks sync state for each month of one card, keyed by the MonthYear's toString text, so two
 * MonthYear objects with equal text share one entry.
 */
package com.welrato.safecharge.network.safecharge.data.sync;

import com.welrato.safecharge.data.model.MonthYear;

import java.util.HashMap;
import java.util.Map;

public class CardSyncStatus {

    private Map<String, MonthYearSyncStatus> monthYears;

    /**
     * Unseen months get a noneSynced status that is stored before it is returned, so setters on
     * the result update the map. monthYear must not be null, since toString is called on it.
     */
    public MonthYearSyncStatus getMonthYearStatusOrCreate(MonthYear monthYear) {
        Map<String, MonthYearSyncStatus> monthYears = getMonthYears();
        MonthYearSyncStatus monthYearSyncStatus = monthYears.get(monthYear.toString());
        if (monthYearSyncStatus == null) {
            monthYearSyncStatus = MonthYearSyncStatus.noneSynced();
            monthYears.put(monthYear.toString(), monthYearSyncStatus);
        }
        return monthYearSyncStatus;
    }

    /**
     * The map is created on first access; toString reads the field directly and can show
     * monthYears=null.
     */
    public Map<String, MonthYearSyncStatus> getMonthYears() {
        if (monthYears == null) {
            monthYears = new HashMap<>();
        }
        return monthYears;
    }

    @Override
    public String toString() {
        return "CardSyncStatus{" +
                "monthYears=" + monthYears +
                '}';
    }
}
