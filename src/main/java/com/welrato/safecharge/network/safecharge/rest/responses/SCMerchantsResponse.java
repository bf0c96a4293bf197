/*
 * Wraps the list of merchants that Gson parses from a response.
 */
package com.welrato.safecharge.network.safecharge.rest.responses;

import com.welrato.safecharge.network.safecharge.rest.responses.data.Merchant;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SCMerchantsResponse extends SCBaseResponse {

    @SerializedName("merchants")
    @Expose
    public List<Merchant> merchants;

    public List<Merchant> getMerchants() {
        return merchants;
    }

}
