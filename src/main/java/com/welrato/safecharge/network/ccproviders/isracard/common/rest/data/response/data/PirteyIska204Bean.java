/*
 * Holds eight string fields of a purchase-detail response, each mapped from its JSON key by
 * @SerializedName, on top of the inherited return code and message. There are no setters and only
 * the implicit no-argument constructor, so values arrive only through reflection such as Gson's.
 * Any key absent from the JSON leaves its field null.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Does not override toString, so printing one shows only ResponseBean's return code and message,
 * under the ResponseBean label.
 */
public class PirteyIska204Bean extends ResponseBean {

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("clearingData")
    private String clearingData;

    /**
     * discount and sumBeforeDiscount are both strings, so any arithmetic between them needs
     * parsing by the caller first.
     */
    @Expose
    @SerializedName("discount")
    private String discount;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("purchaseTime")
    private String purchaseTime;

    @Expose
    @SerializedName("saleName")
    private String saleName;

    @Expose
    @SerializedName("sector")
    private String sector;

    @Expose
    @SerializedName("sumBeforeDiscount")
    private String sumBeforeDiscount;

    public String getAddress() {
        return address;
    }

    public String getClearingData() {
        return clearingData;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getSaleName() {
        return saleName;
    }

    public String getSector() {
        return sector;
    }

    public String getSumBeforeDiscount() {
        return sumBeforeDiscount;
    }
}
