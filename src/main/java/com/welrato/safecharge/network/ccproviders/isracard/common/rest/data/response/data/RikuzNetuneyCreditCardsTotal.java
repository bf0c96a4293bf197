/*
 * Describes one card's totals inside RikuzNetuneyCreditDigiBean's cardsTotal list:
 * usedBalanceCredit, misgeretKolelet, yitraLeNitzul, a card number tail and an isError value, all
 * held as strings. It has no ResponseBean parent, so an entry carries no return code or message.
 * It can be filled by Gson through the empty constructor or built directly with the five-argument
 * constructor.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RikuzNetuneyCreditCardsTotal {

    @Expose
    @SerializedName("usedBalanceCredit")
    private String usedBalanceCredit;
    @Expose
    @SerializedName("misgeretKolelet")
    private String misgeretKolelet;
    @Expose
    @SerializedName("yitraLeNitzul")
    private String yitraLeNitzul;
    @Expose
    @SerializedName("cardNumberTail")
    private String cardNumberTail;
    /**
     * Kept as a String, not a boolean, so checks on it must compare its text.
     */
    @Expose
    @SerializedName("isError")
    private String isError;

    public RikuzNetuneyCreditCardsTotal() {
    }

    public String getCardNumberTail() {
        return cardNumberTail;
    }

    public String getIsError() {
        return isError;
    }

    public String getMisgeretKolelet() {
        return misgeretKolelet;
    }

    public String getUsedBalanceCredit() {
        return usedBalanceCredit;
    }

    public String getYitraLeNitzul() {
        return yitraLeNitzul;
    }

    public void setCardNumberTail(String cardNumberTail) {
        this.cardNumberTail = cardNumberTail;
    }

    public void setIsError(String isError) {
        this.isError = isError;
    }

    public void setMisgeretKolelet(String misgeretKolelet) {
        this.misgeretKolelet = misgeretKolelet;
    }

    public void setUsedBalanceCredit(String usedBalanceCredit) {
        this.usedBalanceCredit = usedBalanceCredit;
    }

    public void setYitraLeNitzul(String yitraLeNitzul) {
        this.yitraLeNitzul = yitraLeNitzul;
    }

    /**
     * Omits isError, so two entries that differ only in that field print the same.
     */
    @Override
    public String toString() {
        return "RikuzNetuneyCreditCardsTotal{" +
                "usedBalanceCredit='" + usedBalanceCredit + '\'' +
                ", misgeretKolelet='" + misgeretKolelet + '\'' +
                ", yitraLeNitzul='" + yitraLeNitzul + '\'' +
                ", cardNumberTail='" + cardNumberTail + '\'' +
                '}';
    }


    /**
     * Parameters follow field declaration order with isError last, and all five are stored as
     * given without checks.
     */
    public RikuzNetuneyCreditCardsTotal(String usedBalanceCredit, String misgeretKolelet, String yitraLeNitzul, String cardNumberTail, String isError) {
        this.usedBalanceCredit = usedBalanceCredit;
        this.misgeretKolelet = misgeretKolelet;
        this.yitraLeNitzul = yitraLeNitzul;
        this.cardNumberTail = cardNumberTail;
        this.isError = isError;
    }
}
