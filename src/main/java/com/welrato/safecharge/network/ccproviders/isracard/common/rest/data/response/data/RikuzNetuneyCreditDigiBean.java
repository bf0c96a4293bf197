/*
 * Response holding a user id and a list of per-card RikuzNetuneyCreditCardsTotal entries, plus the
 * inherited return code and message.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RikuzNetuneyCreditDigiBean extends ResponseBean {

    @Expose
    @SerializedName("userId")
    private String userId;

    /**
     * Starts empty, so a reply missing cardsTotal gives an empty list. The three-argument
     * constructor replaces it with whatever list is passed, null included.
     */
    @Expose
    @SerializedName("cardsTotal")
    private List<RikuzNetuneyCreditCardsTotal> cardsTotal = new ArrayList<RikuzNetuneyCreditCardsTotal>();

    public RikuzNetuneyCreditDigiBean() {
    }

    public List<RikuzNetuneyCreditCardsTotal> getCardsTotal() {
        return cardsTotal;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Leaves out userId, printing only cardsTotal and the inherited fields.
     */
    @Override
    public String toString() {
        return "RikuzNetuneyCreditDigiBean{" +
                "cardsTotal=" + cardsTotal +
                "} " + super.toString();
    }

    /**
     * userId is not a parameter, so beans built here keep userId null.
     */
    public RikuzNetuneyCreditDigiBean(String returnCode, String message, List<RikuzNetuneyCreditCardsTotal> cardsTotal) {
        super(returnCode, message);
        this.cardsTotal = cardsTotal;
    }

}
