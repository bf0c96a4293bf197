/*
 * Response made of a list of date strings and a list of RikuzChiuvimKodmimTable1 rows, plus the
 * inherited return code and message.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RikuzChiuvimKodmim201Bean extends ResponseBean {

    /**
     * Starts as an empty list, so a reply without this key gives an empty list, not null. The
     * getter returns this same list, so changes made to it alter the bean.
     */
    @Expose
    @SerializedName("dateList")
    private List<String> dateList = new ArrayList<String>();

    @Expose
    @SerializedName("Table1")
    private List<RikuzChiuvimKodmimTable1> table1 = new ArrayList<RikuzChiuvimKodmimTable1>();

    public List<String> getDateList() {
        return dateList;
    }

    public List<RikuzChiuvimKodmimTable1> getTable1() {
        return table1;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public void setTable1(List<RikuzChiuvimKodmimTable1> table1) {
        this.table1 = table1;
    }
}
