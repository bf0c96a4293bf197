/*
 * Wraps the list of Benefit entries that Gson parses from a response.
 */
package com.welrato.safecharge.network.safecharge.rest.responses;

import com.welrato.safecharge.network.safecharge.rest.responses.data.Benefit;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SCGetBenefitsResponse extends SCBaseResponse {

    @SerializedName("benefits")
    @Expose
    public List<Benefit> benefits = null;

    public List<Benefit> getBenefits() {
        return benefits;
    }

}
