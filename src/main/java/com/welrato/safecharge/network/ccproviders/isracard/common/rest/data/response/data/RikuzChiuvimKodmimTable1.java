/*
 * One row of the Table1 list in RikuzChiuvimKodmim201Bean. It holds an origin, a payment date, a
 * currency id and two debit amounts, one in Israeli and one in foreign currency. Each value is
 * kept as an unparsed string, read and written only through plain getters and setters.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Unlike the response beans it does not extend ResponseBean, so a row has no return code or
 * message of its own.
 */
public class RikuzChiuvimKodmimTable1 {

    @Expose
    @SerializedName("currencyId")
    private String currencyId;

    /**
     * The two debit amounts are separate strings, and nothing here links them to currencyId or
     * converts between them.
     */
    @Expose
    @SerializedName("debitForeignCurrency")
    private String debitForeignCurrency;

    @Expose
    @SerializedName("debitIsraeliCurrency")
    private String debitIsraeliCurrency;

    @Expose
    @SerializedName("origin")
    private String origin;

    /**
     * The payment date stays text, so any parsing is the caller's job; TotalDebitItem, by
     * contrast, parses its debitDate.
     */
    @Expose
    @SerializedName("paymentDate")
    private String paymentDate;

    public String getCurrencyId() {
        return currencyId;
    }

    public String getDebitForeignCurrency() {
        return debitForeignCurrency;
    }

    public String getDebitIsraeliCurrency() {
        return debitIsraeliCurrency;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setDebitForeignCurrency(String debitForeignCurrency) {
        this.debitForeignCurrency = debitForeignCurrency;
    }

    public void setDebitIsraeliCurrency(String debitIsraeliCurrency) {
        this.debitIsraeliCurrency = debitIsraeliCurrency;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    /**
     * Prints the fields in a different order from their declarations, starting with origin and
     * paymentDate.
     */
    @Override
    public String toString() {
        return "RikuzChiuvimKodmimTable1{" +
                "origin='" + origin + '\'' +
                ", paymentDate='" + paymentDate + '\'' +
                ", currencyId='" + currencyId + '\'' +
                ", debitIsraeliCurrency='" + debitIsraeliCurrency + '\'' +
                ", debitForeignCurrency='" + debitForeignCurrency + '\'' +
                '}';
    }
}
