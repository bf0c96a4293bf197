/*
 * Holds the totals for one card inside a DealsSumForDate217Bean response: card naming, bank
 * account, validity, payment and statement dates, and charge totals split by currency and by kind.
 * Every field is a String copied verbatim from the JSON key named in its annotation, so amounts
 * and dates arrive unparsed and a missing key leaves null. Getters return the stored text
 * unchanged, and setters store any value, null included, with no checks between fields.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DealsSumCardsTotal {
    /**
     * Gson matches fields by the annotation's name, not by position, so the order of fields here
     * has no effect on parsing.
     */
    @SerializedName("accountBank")
    @Expose
    private String accountBank;

    @SerializedName("cardName")
    @Expose
    private String cardName;

    /**
     * Kept as a String, so any leading zeros in the tail survive.
     */
    @SerializedName("cardNumberTail")
    @Expose
    private String cardNumberTail;

    @SerializedName("flexibleAmountCharge")
    @Expose
    private String flexibleAmountCharge;

    /**
     * A String, not a boolean; callers compare its text themselves, and no set of allowed values
     * is enforced here.
     */
    @SerializedName("isValid")
    @Expose
    private String isValid;

    @SerializedName("onlyCardName")
    @Expose
    private String onlyCardName;

    @SerializedName("overloadAmountCharge")
    @Expose
    private String overloadAmountCharge;

    /**
     * paymentDate and statementDate stay as text in whatever format the JSON uses; unlike
     * CardsIndexeListItem, nothing here parses them.
     */
    @SerializedName("paymentDate")
    @Expose
    private String paymentDate;

    @SerializedName("serviceType")
    @Expose
    private String serviceType;

    @SerializedName("shiuch")
    @Expose
    private String shiuch;

    @SerializedName("statementDate")
    @Expose
    private String statementDate;

    /**
     * Each total is an independent string, and nothing here checks that the parts add up to
     * totalShekelCharge or to any other total.
     */
    @SerializedName("totalCreditShekelCharge")
    @Expose
    private String totalCreditShekelCharge;

    @SerializedName("totalDelayedCharge")
    @Expose
    private String totalDelayedCharge;

    /**
     * The JSON key is spelled totalDolarCharge, and the annotation must keep that exact spelling
     * even if the Java field is renamed, or the value will stay null.
     */
    @SerializedName("totalDolarCharge")
    @Expose
    private String totalDolarCharge;

    @SerializedName("totalEuroCharge")
    @Expose
    private String totalEuroCharge;

    /**
     * totalKPaymentsShekelCharge and totalPaymentsShekelCharge come from separate keys and are
     * never combined here.
     */
    @SerializedName("totalKPaymentsShekelCharge")
    @Expose
    private String totalKPaymentsShekelCharge;

    @SerializedName("totalMoreCharge")
    @Expose
    private String totalMoreCharge;

    @SerializedName("totalNormalShekelCharge")
    @Expose
    private String totalNormalShekelCharge;

    @SerializedName("totalPaymentsShekelCharge")
    @Expose
    private String totalPaymentsShekelCharge;

    @SerializedName("totalRefundCharge")
    @Expose
    private String totalRefundCharge;

    @SerializedName("totalShekelAbroadCharge")
    @Expose
    private String totalShekelAbroadCharge;

    @SerializedName("totalShekelCharge")
    @Expose
    private String totalShekelCharge;

    /**
     * Each getter returns the stored reference, which is null when the key was absent or was set
     * to null.
     */
    public String getAccountBank() {
        return accountBank;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumberTail() {
        return cardNumberTail;
    }

    public String getFlexibleAmountCharge() {
        return flexibleAmountCharge;
    }

    public String getIsValid() {
        return isValid;
    }

    public String getOnlyCardName() {
        return onlyCardName;
    }

    public String getOverloadAmountCharge() {
        return overloadAmountCharge;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getShiuch() {
        return shiuch;
    }

    public String getStatementDate() {
        return statementDate;
    }

    public String getTotalCreditShekelCharge() {
        return totalCreditShekelCharge;
    }

    public String getTotalDelayedCharge() {
        return totalDelayedCharge;
    }

    public String getTotalDolarCharge() {
        return totalDolarCharge;
    }

    public String getTotalEuroCharge() {
        return totalEuroCharge;
    }

    public String getTotalKPaymentsShekelCharge() {
        return totalKPaymentsShekelCharge;
    }

    public String getTotalMoreCharge() {
        return totalMoreCharge;
    }

    public String getTotalNormalShekelCharge() {
        return totalNormalShekelCharge;
    }

    public String getTotalPaymentsShekelCharge() {
        return totalPaymentsShekelCharge;
    }

    public String getTotalRefundCharge() {
        return totalRefundCharge;
    }

    public String getTotalShekelAbroadCharge() {
        return totalShekelAbroadCharge;
    }

    public String getTotalShekelCharge() {
        return totalShekelCharge;
    }

    /**
     * Setters store values without validation, so a bean can be built by hand and, through Gson,
     * written back under the same keys.
     */
    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumberTail(String cardNumberTail) {
        this.cardNumberTail = cardNumberTail;
    }

    public void setFlexibleAmountCharge(String flexibleAmountCharge) {
        this.flexibleAmountCharge = flexibleAmountCharge;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setOnlyCardName(String onlyCardName) {
        this.onlyCardName = onlyCardName;
    }

    public void setOverloadAmountCharge(String overloadAmountCharge) {
        this.overloadAmountCharge = overloadAmountCharge;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setShiuch(String shiuch) {
        this.shiuch = shiuch;
    }

    public void setStatementDate(String statementDate) {
        this.statementDate = statementDate;
    }

    public void setTotalCreditShekelCharge(String totalCreditShekelCharge) {
        this.totalCreditShekelCharge = totalCreditShekelCharge;
    }

    public void setTotalDelayedCharge(String totalDelayedCharge) {
        this.totalDelayedCharge = totalDelayedCharge;
    }

    public void setTotalDolarCharge(String totalDolarCharge) {
        this.totalDolarCharge = totalDolarCharge;
    }

    public void setTotalEuroCharge(String totalEuroCharge) {
        this.totalEuroCharge = totalEuroCharge;
    }

    public void setTotalKPaymentsShekelCharge(String totalKPaymentsShekelCharge) {
        this.totalKPaymentsShekelCharge = totalKPaymentsShekelCharge;
    }

    public void setTotalMoreCharge(String totalMoreCharge) {
        this.totalMoreCharge = totalMoreCharge;
    }

    public void setTotalNormalShekelCharge(String totalNormalShekelCharge) {
        this.totalNormalShekelCharge = totalNormalShekelCharge;
    }

    public void setTotalPaymentsShekelCharge(String totalPaymentsShekelCharge) {
        this.totalPaymentsShekelCharge = totalPaymentsShekelCharge;
    }

    public void setTotalRefundCharge(String totalRefundCharge) {
        this.totalRefundCharge = totalRefundCharge;
    }

    public void setTotalShekelAbroadCharge(String totalShekelAbroadCharge) {
        this.totalShekelAbroadCharge = totalShekelAbroadCharge;
    }

    public void setTotalShekelCharge(String totalShekelCharge) {
        this.totalShekelCharge = totalShekelCharge;
    }
}
