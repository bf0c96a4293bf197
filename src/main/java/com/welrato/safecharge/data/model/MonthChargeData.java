/*
 * Holds one month's charge totals and transaction counts, with an optional day. getChargeDate
 * turns the month, year and day into a java.util.Date.
 */
package com.welrato.safecharge.data.model;

import java.util.Calendar;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Holds charge totals and transaction counts for a particular month.
 */
@Getter
@AllArgsConstructor
@NoArgsConstructor
public class MonthChargeData {
    MonthYear monthYear;
    Integer day;
    Sum sum;
    Sum sumInclusive;
    @Setter Integer numUnknownTransactions;
    @Setter Integer numDeniedTransactions;

    /**
     * Builds the date on a cleared Calendar, so fields that are not set here take Calendar's
     * defaults: midnight, and day 1 when day is null.
     */
    public Date getChargeDate() {
        Calendar chargeCal = Calendar.getInstance();
        // Without clear the Calendar would keep the current time and day, and dates for the same
        // month would differ between calls.
        chargeCal.clear();
        if (day != null) {
            chargeCal.set(Calendar.DAY_OF_MONTH, day);
        }
        // monthYear must be non-null, since its getters are called without a check.
        chargeCal.set(Calendar.YEAR, monthYear.getYear());
        chargeCal.set(Calendar.MONTH, monthYear.getMonth().getValue());

        return chargeCal.getTime();
    }

    @Override
    public String toString() {
        return "MonthChargeData{monthYear=" + monthYear + ", day=" + day + ", sum=" + sum + ", numUnknownTransactions="
                + numUnknownTransactions + ", numDeniedTransactions=" + numDeniedTransactions + "}";
    }
}
