/*
 * Carries a response with two row lists, Table1 and Table2, on top of the fields ResponseBean
 * holds. Both lists start empty, so a key missing from the JSON leaves an empty list rather than
 * null.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CardsList102DigitalBean extends ResponseBean {
    @SerializedName("Table1")
    @Expose
    private List<Table> table1 = new ArrayList<>();

    @SerializedName("Table2")
    @Expose
    private List<Table> table2 = new ArrayList<>();


    public CardsList102DigitalBean() {
    }

    public List<Table> getTable1() {
        return table1;
    }

    public List<Table> getTable2() {
        return table2;
    }

    public void setTable1(List<Table> table1) {
        this.table1 = table1;
    }

    public void setTable2(List<Table> table2) {
        this.table2 = table2;
    }

    @Override
    public String toString() {
        return "CardsList102DigitalBean{" +
                "table1=" + table1 +
                "} " + super.toString();
    }

    /**
     * Passes returnCode and xCommentField up to ResponseBean, while table2 keeps the empty list
     * from its field initializer.
     */
    public CardsList102DigitalBean(String returnCode, String xCommentField, List<Table> table1) {
        super(returnCode, xCommentField);
        this.table1 = table1;
    }
}
