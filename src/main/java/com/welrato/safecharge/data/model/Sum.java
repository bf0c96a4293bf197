/*
 * Value object pairing a float amount with a currency code, compared, hashed and printed from both
 * fields.
 */
package com.welrato.safecharge.data.model;

import java.io.Serializable;

public class Sum implements Serializable {
    Float amount;
    String currencyCode;

    public Sum() {

    }

    /**
     * Both fields must be non-null here and in hashCode, which dereference them directly;
     * Float.equals compares bit patterns, so 0.0f and -0.0f differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Sum sum = (Sum) o;

        if (!amount.equals(sum.amount)) return false;
        return currencyCode.equals(sum.currencyCode);

    }

    public Float getAmount() {
        return amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    @Override
    public int hashCode() {
        int result = amount.hashCode();
        result = 31 * result + currencyCode.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Prints as e.g. Sum{9.5 EUR}, with null fields shown as the text null.
        return "Sum{" +
                amount +
                " " +
                currencyCode +
                '}';
    }

    public Sum(Float amount, String currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }
}
