/*
 * Pairs a card id with a MonthYear so that the pair can serve as a map key, with equality and hash
 * both computed from the two fields.
 */
package com.welrato.safecharge.data.user.data;

import com.welrato.safecharge.data.model.MonthYear;
import com.welrato.safecharge.utils.Objects;

import java.io.Serializable;

/**
 * Key of the approval counts of a card in a month.
 */
public class CardMonthYearPair implements Serializable {
    String cardId;
    MonthYear monthYear;

    public CardMonthYearPair(String cardId, MonthYear monthYear) {
        this.cardId = cardId;
        this.monthYear = monthYear;
    }

    public String getCardId() {
        return cardId;
    }

    public MonthYear getMonthYear() {
        return monthYear;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CardMonthYearPair that = (CardMonthYearPair) o;
        // Equal fields mean equal keys, so a pair built anew finds the entry stored under an
        // earlier pair with the same card id and month; hashCode uses the same two fields to stay
        // consistent with this.
        return Objects.equal(cardId, that.cardId) && Objects.equal(monthYear, that.monthYear);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cardId, monthYear);
    }
}
