/*
 * Holds one card's details from a JSON response as strings: the card, its holder, its payment date
 * and the linked bank account, plus the inherited return code and message. The fields have getters
 * only and no constructor is declared, so values get in only through the implicit no-argument
 * constructor and reflection such as Gson's. Keys absent from the JSON leave their fields null.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Extending ResponseBean gives each card entry its own returnCode and message fields, which stay
 * null when its JSON omits them.
 */
public class Table extends ResponseBean {

    @Expose
    @SerializedName("cardNumber")
    private String cardNumber;

    @Expose
    @SerializedName("cardName")
    private String cardName;

    @Expose
    @SerializedName("paymentDate")
    private String paymentDate;

    @Expose
    @SerializedName("userName")
    private String userName;

    @Expose
    @SerializedName("holderId")
    private String holderId;

    @Expose
    @SerializedName("logoBigUrl")
    private String logoBigUrl;

    /**
     * cardIndex is a string like every other field here, so numeric comparison needs parsing
     * first.
     */
    @Expose
    @SerializedName("cardIndex")
    private String cardIndex;

    /**
     * isDirectCard is text, not a boolean, so callers must compare its string value.
     */
    @Expose
    @SerializedName("isDirectCard")
    private String isDirectCard;

    @Expose
    @SerializedName("club1")
    private String club1;

    @Expose
    @SerializedName("expirationDate")
    private String expirationDate;

    @Expose
    @SerializedName("bankName")
    private String bankName;

    /**
     * bankId, bankAccountId and bankBranchId come from three separate keys, and nothing here joins
     * them into one account reference.
     */
    @Expose
    @SerializedName("bankId")
    private String bankId;

    @Expose
    @SerializedName("bankAccountId")
    private String bankAccountId;

    @Expose
    @SerializedName("bankBranchId")
    private String bankBranchId;

    public String getBankAccountId() {
        return bankAccountId;
    }

    public String getBankBranchId() {
        return bankBranchId;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardIndex() {
        return cardIndex;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getClub1() {
        return club1;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getHolderId() {
        return holderId;
    }

    public String getIsDirectCard() {
        return isDirectCard;
    }

    public String getLogoBigUrl() {
        return logoBigUrl;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Prints all fourteen fields in declaration order, then ResponseBean's text. The output
     * therefore includes cardNumber, holderId and the bank values exactly as stored.
     */
    @Override
    public String toString() {
        return "Table{" +
                "cardNumber='" + cardNumber + '\'' +
                ", cardName='" + cardName + '\'' +
                ", paymentDate='" + paymentDate + '\'' +
                ", userName='" + userName + '\'' +
                ", holderId='" + holderId + '\'' +
                ", logoBigUrl='" + logoBigUrl + '\'' +
                ", cardIndex=" + cardIndex +
                ", isDirectCard='" + isDirectCard + '\'' +
                ", club1='" + club1 + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankId='" + bankId + '\'' +
                ", bankAccountId='" + bankAccountId + '\'' +
                ", bankBranchId='" + bankBranchId + '\'' +
                "} " + super.toString();
    }
}
