/*
 * Holds one card-list entry as Gson reads it from JSON, with the date, index, number, service type
 * and three totals all kept as raw strings; with no accessors, its private fields are set and read
 * only by reflection.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardListItemItemItem {

    @SerializedName("billingDate")
    private String billingDate;

    @SerializedName("cardIndex")
    private String cardIndex;

    @SerializedName("cardNumber")
    private String cardNumber;

    /**
     * Gson fills a List<Object> with its own generic types, such as strings, doubles or maps, so
     * any reader must cast each element.
     */
    @SerializedName("cardType")
    private List<Object> cardType;

    @SerializedName("serviceType")
    private String serviceType;

    @SerializedName("totalDollar")
    private String totalDollar;

    @SerializedName("totalEuro")
    private String totalEuro;

    @SerializedName("totalShekel")
    private String totalShekel;
}
