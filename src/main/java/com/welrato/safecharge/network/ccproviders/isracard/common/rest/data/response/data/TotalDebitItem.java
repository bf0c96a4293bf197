/*
 * Holds one debit entry from JSON: a shekel total kept as text, a debit date parsed on demand from
 * dd/MM/yyyy text, and a list of card index items. The first of those items is offered through a
 * shortcut getter.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class TotalDebitItem {

    /**
     * Built once and shared by every call; ThreeTen formatters are immutable and thread-safe, so
     * one static instance serves all.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    @SerializedName("totalDebitShekel")
    private String totalDebitShekel;

    @SerializedName("debitDate")
    private String debitDate;

    @SerializedName("cardsIndexeList")
    private List<CardsIndexeListItem> cardsIndexeList;

    /**
     * Returns the first list element, or null when the list is absent or empty. Later elements are
     * reachable only through getCardsIndexeList.
     */
    public CardsIndexeListItem getCardsIndexItem() {
        if (cardsIndexeList != null && !cardsIndexeList.isEmpty()) {
            return cardsIndexeList.get(0);
        } else {
            return null;
        }
    }

    public List<CardsIndexeListItem> getCardsIndexeList() {
        return cardsIndexeList;
    }

    /**
     * Parses the text on each call, reading day first, then month, then a four-digit year. Text in
     * any other layout makes the parse throw, and a null debitDate throws as well.
     */
    public LocalDate getDebitDate() {
        return LocalDate.from(DATE_FORMATTER.parse(debitDate));
    }

    public String getTotalDebitShekel() {
        return totalDebitShekel;
    }
}
