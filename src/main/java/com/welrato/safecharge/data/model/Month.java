/*
 * Holds one calendar month as a zero-based number and gives its Hebrew name from a fixed table;
 * ordering, equality and hashing all go by that number.
 */
package com.welrato.safecharge.data.model;

import com.welrato.safecharge.utils.Objects;

import java.io.Serializable;

public class Month implements Comparable<Month>, Serializable {

    private static final transient String[] NAMES = {"ינואר", "פברואר", "מרץ", "אפריל", "מאי", "יוני",
            "יולי", "אוגוסט", "ספטמבר", "אוקטובר", "נובמבר", "דצמבר"};

    /** zero based, as Calendar.MONTH */
    Integer value;

    /**
     * Leaves value null; Month$$Parcelable.read uses this constructor and fills value afterwards.
     */
    public Month() {
    }

    private Month(int value) {
        this.value = value;
    }

    /**
     * Expects 0 to 11 as in Calendar.MONTH, so from(0) is January; the number is not range-checked
     * here.
     */
    public static Month from(int zeroBasedMonth) {
        return new Month(zeroBasedMonth);
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        // A value outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        return NAMES[value];
    }

    @Override
    public int compareTo(Month other) {
        return Integer.compare(getValue(), other.getValue());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equal(value, ((Month) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }

    @Override
    public String toString() {
        // Prints the zero-based number, for example "0" for January, or "null" when value is
        // unset.
        return String.valueOf(value);
    }
}
