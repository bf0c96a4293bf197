/*
 * Holds an advertiser's ad network, name and campaign as Gson parses them from JSON.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Advertiser {

    @SerializedName("ad_network")
    @Expose
    String ad_network;

    @SerializedName("name")
    @Expose
    String name;

    @SerializedName("campaign")
    @Expose
    String campaign;

    public String getAdNetwork() {
        return ad_network;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getName() {
        return name;
    }
}
