/*
 * Request body for the PirteyIska_204 action, passing four caller strings through under the keys
 * CardIndex, inState, moedChiuv and shovarRatz.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Request for PirteyIska action.
 */
@SuppressWarnings("NonConstantFieldWithUpperCaseName")
public class PirteyIskaRequest extends BasePerformActionRequest {

    @Expose
    @SerializedName("CardIndex")
    public String cardIndex;

    @Expose
    @SerializedName("inState")
    public String inState;

    @Expose
    @SerializedName("moedChiuv")
    public String moedChiuv;

    @Expose
    @SerializedName("shovarRatz")
    public String shovarRatz;

    /**
     * No value is checked or converted, and under Gson's default settings a null argument is left
     * out of the JSON.
     */
    public PirteyIskaRequest(String cardIndex, String inState, String moedChiuv, String shovarRatz) {
        super("PirteyIska_204");
        this.cardIndex = cardIndex;
        this.inState = inState;
        this.moedChiuv = moedChiuv;
        this.shovarRatz = shovarRatz;
    }
}
