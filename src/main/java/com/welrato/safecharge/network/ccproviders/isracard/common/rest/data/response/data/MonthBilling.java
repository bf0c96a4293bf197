/*
 * Holds one month's billing entry from a JSON response: numeric year and month, plus a billing
 * date and shekel total kept as raw strings, on top of the return code and message inherited from
 * ResponseBean. Gson can fill it through the no-argument constructor, using the JSON keys named by
 * @SerializedName. The full constructor and the setters let code build one directly.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class represents a month's billing
 */
public class MonthBilling extends ResponseBean {

    /**
     * Boxed Integer rather than int, so a reply without this key leaves year null instead of 0.
     */
    @Expose
    @SerializedName("year")
    private Integer year;

    @Expose
    @SerializedName("month")
    private Integer month;

    @Expose
    @SerializedName("billingDate")
    private String billingDate;

    /**
     * Kept as text with no parsing or rounding here, so callers must convert it before doing
     * arithmetic.
     */
    @Expose
    @SerializedName("totalShekel")
    private String totalShekel;

    public MonthBilling() {
    }

    public String getBillingDate() {
        return billingDate;
    }

    public Integer getMonth() {
        return month;
    }

    public String getTotalShekel() {
        return totalShekel;
    }

    public Integer getYear() {
        return year;
    }

    public void setBillingDate(String billingDate) {
        this.billingDate = billingDate;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setTotalShekel(String totalShekel) {
        this.totalShekel = totalShekel;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    /**
     * The inherited ResponseBean text comes last, so the return code and message follow this
     * class's fields.
     */
    @Override
    public String toString() {
        return "MonthBilling{" +
                "year=" + year +
                ", month=" + month +
                ", billingDate='" + billingDate + '\'' +
                ", totalShekel='" + totalShekel + '\'' +
                "} " + super.toString();
    }


    public MonthBilling(String returnCode, String message, Integer year, Integer month, String billingDate, String totalShekel) {
        super(returnCode, message);
        this.year = year;
        this.month = month;
        this.billingDate = billingDate;
        this.totalShekel = totalShekel;
    }
}
