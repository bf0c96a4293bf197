/*
 * Holds one card record that Gson parses from a provider REST response, with each field bound to a
 * capitalized JSON key through SerializedName. Besides plain getters and setters, two derived
 * views read the raw fields. isDirectCard classifies the card by its type text.
 * getDebitDateDirectCard turns the stored day of month into a date in the current month.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.welrato.safecharge.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.threeten.bp.LocalDate;

public class Card {

    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("LastFourDigits")
    @Expose
    private String lastFourDigits;

    @SerializedName("OwnerFirstName")
    @Expose
    private String ownerFirstName;

    @SerializedName("OwnerLastName")
    @Expose
    private String ownerLastName;

    // Day of the month
    @SerializedName("DebitDate")
    @Expose
    private Integer debitDate;

    @SerializedName("CardStatus")
    @Expose
    private String cardStatus;

    @SerializedName("CardType")
    @Expose
    private String cardType;

    /**
     * Boxed types here and in the Integer fields stay null when the JSON omits a key, so callers
     * must handle null rather than assume false or zero.
     */
    @SerializedName("IsIssuedByCalInd")
    @Expose
    private Boolean isIssuedByCalInd;

    @SerializedName("TypeCode")
    @Expose
    private Integer typeCode;

    /**
     * Checks the card type for the direct card key (מיידי) to tell if the card is direct.
     */
    public boolean isDirectCard() {
        // A null or blank type yields false before contains is reached, so a missing CardType
        // never throws.
        return StringUtils.isNotBlank(cardType) && cardType.contains("מיידי");
    }

    /**
     * Builds a date in the current calendar month from the stored day, taking today from the
     * system clock on each call.
     */
    public LocalDate getDebitDateDirectCard() {
        // A missing debit day falls back to the 10th of the month.
        Integer day = debitDate != null ? debitDate : 10;
        LocalDate now = LocalDate.now();
        // Clamps the day to the month's length so short months don't throw: a stored 31 becomes
        // April 30, and becomes the 28th in a non-leap February. Only the upper end is clamped, so
        // the day must be at least 1 for withDayOfMonth to accept it.
        return now.withDayOfMonth(Math.min(day, now.lengthOfMonth()));
    }

    public String getId() {
        return id;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getOwnerFirstName() {
        return ownerFirstName;
    }

    public String getOwnerLastName() {
        return ownerLastName;
    }

    public Integer getDebitDate() {
        return debitDate;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardType() {
        return cardType;
    }

    public Boolean getIssuedByCalInd() {
        return isIssuedByCalInd;
    }

    public Integer getTypeCode() {
        return typeCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public void setOwnerFirstName(String ownerFirstName) {
        this.ownerFirstName = ownerFirstName;
    }

    public void setOwnerLastName(String ownerLastName) {
        this.ownerLastName = ownerLastName;
    }

    public void setDebitDate(Integer debitDate) {
        this.debitDate = debitDate;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setIssuedByCalInd(Boolean issuedByCalInd) {
        isIssuedByCalInd = issuedByCalInd;
    }

    public void setTypeCode(Integer typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public String toString() {
        // Prints the raw stored day number under the debitLocalDate label, not the date that
        // getDebitDateDirectCard derives.
        return "Card" + "{" +
                "id='" + id + '\'' +
                ", lastFourDigits='" + lastFourDigits + '\'' +
                ", ownerFirstName='" + ownerFirstName + '\'' +
                ", ownerLastName='" + ownerLastName + '\'' +
                ", debitLocalDate=" + debitDate +
                ", cardStatus='" + cardStatus + '\'' +
                ", cardType='" + cardType + '\'' +
                ", isIssuedByCalInd=" + isIssuedByCalInd +
                '}';
    }
}
