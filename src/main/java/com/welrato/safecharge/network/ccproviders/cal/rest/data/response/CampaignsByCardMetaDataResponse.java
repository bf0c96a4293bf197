/*
 * Pairs the shared status with a CardSpecs block that describes one card's debit amounts, dates
 * and frame amounts; Gson fills it from JSON, or callers build it with the two-argument
 * constructor.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response;

import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.CardSpecs;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class CampaignsByCardMetaDataResponse extends CalBaseResponse {

    @Getter
    @Setter
    @SerializedName("CardSpecs")
    @Expose
    private CardSpecs cardSpecs;

    public CampaignsByCardMetaDataResponse(Response response, CardSpecs cardSpecs) {
        // The response goes to the base constructor first; neither argument is checked, so either
        // may be null.
        super(response);
        this.cardSpecs = cardSpecs;
    }

    @Override
    public String toString() {
        return "CampaignsByCardMetaDataResponse" + "{" +
                "cardSpecs=" + cardSpecs +
                '}' + " " + super.toString();
    }

}
