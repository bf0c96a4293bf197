/*
 * Pairs a billing date with a card index, keeping the date as JSON text and turning it into a
 * LocalDate only when asked.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class CardsIndexeListItem {
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy");

    @SerializedName("billingDate")
    private String billingDate;

    @SerializedName("cardIndex")
    private String cardIndex;

    /**
     * Parses on every call with the two-digit day, two-digit month, four-digit year pattern split
     * by dots; a null billingDate throws NullPointerException and text in any other shape throws
     * DateTimeParseException.
     */
    public LocalDate getBillingDate() {
        return LocalDate.from(DATE_FORMATTER.parse(billingDate));
    }

    public String getCardIndex() {
        return cardIndex;
    }
}
