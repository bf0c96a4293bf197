/*
 * Wraps the list of offers that Gson parses from a response.
 */
package com.welrato.safecharge.network.safecharge.rest.responses;

import com.welrato.safecharge.network.safecharge.rest.responses.data.Offer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SCOffersResponse extends SCBaseResponse {

    @SerializedName("offers")
    @Expose
    public List<Offer> offers;

    public List<Offer> getOffers() {
        return offers;
    }

}
