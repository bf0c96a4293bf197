/*
 * Describes one card's billing summary: a brief text, the next and last debit amounts as Amount
 * objects, the matching dates, the account and card frame amounts, and a ShowCardData flag. Dates
 * and frame amounts stay strings exactly as Gson reads them, and nothing here parses them.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * The Lombok all-arguments constructor takes the fields in declaration order, so reordering them
 * changes its parameter order for every caller.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class CardSpecs {

    @SerializedName("CardBriefText")
    @Expose
    private String cardBriefText;

    @SerializedName("NextDebitAmount")
    @Expose
    private Amount nextDebitAmount;

    @SerializedName("LastDebitAmount")
    @Expose
    private Amount lastDebitAmount;

    @SerializedName("NextDebitDate")
    @Expose
    private String nextDebitDate;

    @SerializedName("LastDebitDate")
    @Expose
    private String lastDebitDate;

    @SerializedName("AccountFrameAmount")
    @Expose
    private String accountFrameAmount;

    @SerializedName("CardFrameAmount")
    @Expose
    private String cardFrameAmount;

    /**
     * A Boolean, so it is null rather than false when the key is missing.
     */
    @SerializedName("ShowCardData")
    @Expose
    private Boolean showCardData;

    @Override
    public String toString() {
        return "CardSpecs" + "{" +
                "cardBriefText='" + cardBriefText + '\'' +
                ", nextDebitAmount=" + nextDebitAmount +
                ", lastDebitAmount=" + lastDebitAmount +
                ", nextDebitDate='" + nextDebitDate + '\'' +
                ", lastDebitDate='" + lastDebitDate + '\'' +
                ", accountFrameAmount='" + accountFrameAmount + '\'' +
                ", cardFrameAmount='" + cardFrameAmount + '\'' +
                ", showCardData=" + showCardData +
                '}';
    }

}
