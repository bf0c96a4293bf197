/*
 * Gson model of one transaction record: identifiers, two Amount values, date strings, a nested
 * MerchantDetails and several integer counters and descriptions, each bound to its JSON key.
 * Getters, setters and the two constructors only move values in and out; nothing is parsed,
 * checked or derived, so dates remain raw strings and any missing key leaves its field null.
 * toString nests the Amount and MerchantDetails text through their own toString methods.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transaction
{
    @Expose
    @SerializedName("Id")
    private String id;
    /**
     * Boxed Integer, like the other numeric fields here, so a missing key stays null instead of
     * becoming 0.
     */
    @Expose
    @SerializedName("Numerator")
    private Integer numerator;
    /**
     * The same Amount type holds both "Amount" and "DebitAmount", so both are read from JSON
     * objects of one shape.
     */
    @Expose
    @SerializedName("Amount")
    private Amount amount;
    /**
     * Dates are stored as the raw strings from the JSON; any conversion to a date type has to
     * happen in the caller, using the format the service sends.
     */
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("DebitAmount")
    private Amount debitAmount;
    @Expose
    @SerializedName("DebitDate")
    private String debitDate;
    @Expose
    @SerializedName("MerchantDetails")
    private MerchantDetails merchantDetails;
    /**
     * "CurrentPayment" and "TotalPayments" arrive as separate integers; nothing here checks that
     * the current one is within the total, and either may be null.
     */
    @Expose
    @SerializedName("CurrentPayment")
    private Integer currentPayment;
    @Expose
    @SerializedName("TotalPayments")
    private Integer totalPayments;
    @Expose
    @SerializedName("TransTypeDesc")
    private String transTypeDesc;
    @Expose
    @SerializedName("TransSourceDesc")
    private String transSourceDesc;
    @Expose
    @SerializedName("TransExecutionWay")
    private Integer transExecutionWay;

    public Amount getAmount()
    {
        return amount;
    }

    public Integer getCurrentPayment()
    {
        return currentPayment;
    }

    public String getDate()
    {
        return date;
    }

    public Amount getDebitAmount()
    {
        return debitAmount;
    }

    public String getDebitDate()
    {
        return debitDate;
    }

    public String getId()
    {
        return id;
    }

    public MerchantDetails getMerchantDetails()
    {
        return merchantDetails;
    }

    public Integer getNumerator()
    {
        return numerator;
    }

    public Integer getTotalPayments()
    {
        return totalPayments;
    }

    public Integer getTransExecutionWay()
    {
        return transExecutionWay;
    }

    public String getTransSourceDesc()
    {
        return transSourceDesc;
    }

    public String getTransTypeDesc()
    {
        return transTypeDesc;
    }

    public void setAmount(Amount amount)
    {
        this.amount = amount;
    }

    public void setCurrentPayment(Integer currentPayment)
    {
        this.currentPayment = currentPayment;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public void setDebitAmount(Amount debitAmount)
    {
        this.debitAmount = debitAmount;
    }

    public void setDebitDate(String debitDate)
    {
        this.debitDate = debitDate;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setMerchantDetails(MerchantDetails merchantDetails)
    {
        this.merchantDetails = merchantDetails;
    }

    public void setNumerator(Integer numerator)
    {
        this.numerator = numerator;
    }

    public void setTotalPayments(Integer totalPayments)
    {
        this.totalPayments = totalPayments;
    }

    public void setTransExecutionWay(Integer transExecutionWay)
    {
        this.transExecutionWay = transExecutionWay;
    }

    public void setTransSourceDesc(String transSourceDesc)
    {
        this.transSourceDesc = transSourceDesc;
    }

    public void setTransTypeDesc(String transTypeDesc)
    {
        this.transTypeDesc = transTypeDesc;
    }

    @Override
    public String toString()
    {
        // The debit date is printed under the label debitLocalDate, not debitDate, so log text
        // shows that label for the "DebitDate" value.
        return "Transaction{" +
                "id='" + id + '\'' +
                ", numerator=" + numerator +
                ", amount=" + amount +
                ", date='" + date + '\'' +
                ", debitAmount=" + debitAmount +
                ", debitLocalDate='" + debitDate + '\'' +
                ", merchantDetails=" + merchantDetails +
                ", currentPayment=" + currentPayment +
                ", totalPayments=" + totalPayments +
                ", transTypeDesc='" + transTypeDesc + '\'' +
                ", transSourceDesc='" + transSourceDesc + '\'' +
                ", transExecutionWay=" + transExecutionWay +
                '}';
    }

    /**
     * Assigns all twelve fields in declaration order with no copying or validation; callers must
     * pass arguments in this exact order.
     */
    public Transaction(String id, Integer numerator, Amount amount, String date, Amount debitAmount, String debitDate, MerchantDetails merchantDetails, Integer currentPayment, Integer totalPayments, String transTypeDesc, String transSourceDesc, Integer transExecutionWay)
    {
        this.id = id;
        this.numerator = numerator;
        this.amount = amount;
        this.date = date;
        this.debitAmount = debitAmount;
        this.debitDate = debitDate;
        this.merchantDetails = merchantDetails;
        this.currentPayment = currentPayment;
        this.totalPayments = totalPayments;
        this.transTypeDesc = transTypeDesc;
        this.transSourceDesc = transSourceDesc;
        this.transExecutionWay = transExecutionWay;
    }

    /**
     * Empty constructor used by Gson, which then fills the fields by reflection from the JSON
     * keys.
     */
    public Transaction()
    {
    }
}
