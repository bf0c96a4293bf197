/*
 * Request body for the CardsTransactionsList action, carrying a card index, year and month.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A request for CardsTransactionsList action.
 */
public class CardsTransactionsListRequest extends BasePerformActionRequest {

    @Expose
    @SerializedName("cardIdx")
    public Integer cardIndex;

    @Expose
    @SerializedName("year")
    public Integer year;

    /**
     * Unlike year, month is sent as a string, so its exact text, such as any leading zero, is
     * whatever the caller passes.
     */
    @Expose
    @SerializedName("month")
    public String month;

    public CardsTransactionsListRequest(Integer cardIndex, Integer year, String month) {
        super("CardsTransactionsList");
        this.cardIndex = cardIndex;
        this.year = year;
        this.month = month;
    }
}
