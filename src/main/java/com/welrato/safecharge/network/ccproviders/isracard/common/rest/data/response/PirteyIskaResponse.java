/*
 * Wraps a reply whose payload is read from the JSON key "PirteyIska_204Bean" beside the inherited
 * Header. With no header constructor here, the header arrives through setHeader or Gson.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.PirteyIska204Bean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PirteyIskaResponse extends ICBaseResponse {

    /**
     * A reply missing this key leaves the field null, and the inherited isSuccessful still reports
     * only the header status.
     */
    @SerializedName("PirteyIska_204Bean")
    @Expose
    private PirteyIska204Bean pirteyIska204Bean;

    public PirteyIskaResponse() {
    }

    public PirteyIska204Bean getPirteyIska204Bean() {
        return pirteyIska204Bean;
    }

    public void setPirteyIska204Bean(PirteyIska204Bean pirteyIska204Bean) {
        this.pirteyIska204Bean = pirteyIska204Bean;
    }
}
