/*
 * One labelled entry of transaction details, with a name, a string value and an IsMoney flag.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class DataField {

    @Getter
    @SerializedName("Name")
    @Expose
    private String name;

    @Getter
    @SerializedName("Value")
    @Expose
    private String value;

    @SerializedName("IsMoney")
    @Expose
    private Boolean isMoney;

    /**
     * Named getMoney because this field has no Lombok getter.
     */
    public Boolean getMoney() {
        return isMoney;
    }

}
