package com.welrato.safecharge.network.safecharge.rest.requests;

import com.welrato.safecharge.network.safecharge.rest.requests.data.SCCreditCardThin;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's cards, so that the server can mark the clubs they belong to as suggested.
 * With no cards the server answers every club.
 */
@SuppressWarnings("unused")
public class SCGetClubsRequest {

    @Expose
    @SerializedName("credit_cards")
    private List<SCCreditCardThin> creditCards;

    public SCGetClubsRequest(List<SCCreditCardThin> creditCards) {
        this.creditCards = creditCards;
    }

}
