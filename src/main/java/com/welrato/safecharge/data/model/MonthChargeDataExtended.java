/*
 * Extends the month totals with a Sum for the change from the previous month. The object can be
 * built from every value or by copying an existing MonthChargeData and adding the difference.
 */
package com.welrato.safecharge.data.model;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public class MonthChargeDataExtended extends MonthChargeData {
    Sum differenceFromLastMonth;

    /**
     * The counts arrive as primitive ints and are boxed into the Integer fields, so this path
     * never stores null counts.
     */
    public MonthChargeDataExtended(MonthYear monthYear,
                                   Integer day,
                                   Sum sum,
                                   Sum sumInclusive,
                                   int numUnknownTransactions,
                                   int numDeniedTransactions,
                                   Sum differenceFromLastMonth) {
        super(monthYear, day, sum, sumInclusive, numUnknownTransactions, numDeniedTransactions);
        this.differenceFromLastMonth = differenceFromLastMonth;
    }

    /**
     * Copies field references rather than cloning, so the new object shares the MonthYear and Sum
     * instances of its source. Null counts in the source stay null here.
     */
    public MonthChargeDataExtended(MonthChargeData monthChargeData, Sum differenceFromLastMonth) {
        this.monthYear = monthChargeData.getMonthYear();
        this.day = monthChargeData.getDay();
        this.sum = monthChargeData.getSum();
        this.sumInclusive = monthChargeData.getSumInclusive();
        this.numUnknownTransactions = monthChargeData.getNumUnknownTransactions();
        this.numDeniedTransactions = monthChargeData.getNumDeniedTransactions();
        this.differenceFromLastMonth = differenceFromLastMonth;
    }

    @Override
    public String toString() {
        return "MonthChargeDataExtended{differenceFromLastMonth=" + differenceFromLastMonth + "} " + super.toString();
    }
}
