/*
 * Holds a transactions response: month, year and payDay as strings from JSON, plus an int-keyed
 * SparseArray of Index entries, each wrapping lists of current card transactions. The no-arg
 * constructor, which Gson and the dummy subclass both use, starts indices empty.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import android.util.SparseArray;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardsTransactionsListBean extends ResponseBean {
    @SerializedName("month")
    @Expose
    private String month;

    @SerializedName("year")
    @Expose
    private String year;

    @SerializedName("payDay")
    @Expose
    private String payDay;

    /**
     * Has no Gson annotations, so whether Gson reads or writes it depends on how the Gson instance
     * is configured; it can also be filled through setIndices or the full constructor.
     */
    private SparseArray<Index> indices;

    public CardsTransactionsListBean() {
        indices = new SparseArray<>();
    }

    /**
     * Returns the live SparseArray, so changes the caller makes show up in this bean.
     */
    public SparseArray<Index> getIndices() {
        return indices;
    }

    public String getMonth() {
        return month;
    }

    public String getPayDay() {
        return payDay;
    }

    public String getYear() {
        return year;
    }

    public void setIndices(SparseArray<Index> indices) {
        this.indices = indices;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPayDay(String payDay) {
        this.payDay = payDay;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        return "CardsTransactionsListBean{" +
                "month='" + month + '\'' +
                ", year='" + year + '\'' +
                ", payDay='" + payDay + '\'' +
                ", indices=" + indices +
                "} " + super.toString();
    }

    /**
     * Stores indices as given, so passing null leaves getIndices returning null.
     */
    public CardsTransactionsListBean(String returnCode, String xCommentField, String month, String year, String payDay, SparseArray<Index> indices) {
        super(returnCode, xCommentField);
        this.month = month;
        this.year = year;
        this.payDay = payDay;
        this.indices = indices;
    }
}
