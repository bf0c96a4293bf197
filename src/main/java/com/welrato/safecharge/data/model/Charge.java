/*
 * A dated amount with a flag marking pay-day charges. The natural order sorts by date and then by
 * that flag.
 */
package com.welrato.safecharge.data.model;

import java.io.Serializable;

import org.threeten.bp.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@AllArgsConstructor
@NoArgsConstructor
public class Charge implements Serializable, Comparable<Charge> {

    LocalDate date;
    Sum sum;
    boolean isPayDayCharge;

    @Override
    public String toString() {
        return "Charge{date=" + date + ", sum=" + sum + ", isPayDayCharge=" + isPayDayCharge + "}";
    }

    @Override
    public int compareTo(Charge other) {
        // Both dates must be non-null, since the date comparison is called directly.
        int result = getDate().compareTo(other.getDate());
        if (result != 0) {
            return result;
        }

        // Boolean ordering puts false before true, so on the same date an ordinary charge sorts
        // ahead of the pay-day charge.
        return Boolean.valueOf(isPayDayCharge()).compareTo(other.isPayDayCharge());
    }
}
