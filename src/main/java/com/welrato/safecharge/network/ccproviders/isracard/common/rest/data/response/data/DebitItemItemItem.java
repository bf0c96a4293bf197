/*
 * Holds a debit date with nested lists of card indexes and card-list entries; Gson is the only
 * thing that fills them, since the class has no accessors.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DebitItemItemItem {
    @SerializedName("debitDate")
    private String debitDate;

    @SerializedName("cardsIndexeList")
    private List<List<String>> cardsIndexeList;

    /**
     * Three levels of lists, with CardListItemItemItem objects at the innermost level, mirror the
     * nesting of the JSON arrays.
     */
    @SerializedName("cardList")
    private List<List<List<CardListItemItemItem>>> cardList;
}
