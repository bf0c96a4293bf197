/*
 * Gathers a billing summary from a JSON response. It holds current and next month shekel totals as
 * text, MonthBilling lists for previous and next months, and the current year and month as
 * strings, on top of the inherited return code and message. Gson fills it through the no-argument
 * constructor, so lists missing from the JSON stay empty. The eight-argument constructor instead
 * stores whatever lists it receives, null included.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TransactionsDetailsBean extends ResponseBean {

    @Expose
    @SerializedName("totalCurMonthShekel")
    private String totalCurMonthShekel;

    @Expose
    @SerializedName("totalNextMonthShekel")
    private String totalNextMonthShekel;

    @Expose
    @SerializedName("PreviousMonth")
    private List<MonthBilling> previousMonth = new ArrayList<MonthBilling>();

    @Expose
    @SerializedName("NextMonth")
    private List<MonthBilling> nextMonth = new ArrayList<MonthBilling>();

    /**
     * currentYear and currentMonth are strings here while MonthBilling stores year and month as
     * Integer, so comparing them needs a conversion first.
     */
    @Expose
    @SerializedName("currentYear")
    private String currentYear;

    @Expose
    @SerializedName("currentMonth")
    private String currentMonth;

    public TransactionsDetailsBean() {
    }

    public String getCurrentMonth() {
        return currentMonth;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    /**
     * Returns the stored list itself, so adding to it changes the bean.
     */
    public List<MonthBilling> getNextMonth() {
        return nextMonth;
    }

    public List<MonthBilling> getPreviousMonth() {
        return previousMonth;
    }

    public String getTotalCurMonthShekel() {
        return totalCurMonthShekel;
    }

    public String getTotalNextMonthShekel() {
        return totalNextMonthShekel;
    }

    /**
     * There are setters for the lists and totals but none for currentYear or currentMonth, which
     * only Gson or the full constructor can set.
     */
    public void setNextMonth(List<MonthBilling> nextMonth) {
        this.nextMonth = nextMonth;
    }

    public void setPreviousMonth(List<MonthBilling> previousMonth) {
        this.previousMonth = previousMonth;
    }

    public void setTotalCurMonthShekel(String totalCurMonthShekel) {
        this.totalCurMonthShekel = totalCurMonthShekel;
    }

    public void setTotalNextMonthShekel(String totalNextMonthShekel) {
        this.totalNextMonthShekel = totalNextMonthShekel;
    }

    /**
     * Each list prints through MonthBilling.toString, so every entry adds its own ResponseBean
     * text as well.
     */
    @Override
    public String toString() {
        return "TransactionsDetailsBean{" +
                "totalCurMonthShekel='" + totalCurMonthShekel + '\'' +
                ", totalNextMonthShekel='" + totalNextMonthShekel + '\'' +
                ", previousMonth=" + previousMonth +
                ", nextMonth=" + nextMonth +
                ", currentYear='" + currentYear + '\'' +
                ", currentMonth='" + currentMonth + '\'' +
                "} " + super.toString();
    }

    /**
     * Arguments after returnCode and message follow field declaration order, and the two lists are
     * stored by reference, not copied.
     */
    public TransactionsDetailsBean(String returnCode, String message, String totalCurMonthShekel, String totalNextMonthShekel, List<MonthBilling> previousMonth, List<MonthBilling> nextMonth, String currentYear, String currentMonth) {
        super(returnCode, message);
        this.totalCurMonthShekel = totalCurMonthShekel;
        this.totalNextMonthShekel = totalNextMonthShekel;
        this.previousMonth = previousMonth;
        this.nextMonth = nextMonth;
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
    }

}
