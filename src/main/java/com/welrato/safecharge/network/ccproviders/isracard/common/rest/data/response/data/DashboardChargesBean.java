/*
 * Wraps the cardsCharges list of CardsChargesItem entries; because the field has no initializer,
 * getCardsCharges returns null when the key is missing.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardChargesBean {

    @SerializedName("cardsCharges")
    private List<CardsChargesItem> cardsCharges;

    public List<CardsChargesItem> getCardsCharges() {
        return cardsCharges;
    }
}
