/*
 * Request body for saving the user's settings: Gson writes the given Benefits object, as its own
 * type maps it, under the key "benefits".
 */
package com.welrato.safecharge.network.safecharge.rest.requests;

import com.welrato.safecharge.network.safecharge.rest.requests.data.Benefits;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCSaveSettingsRequest {

    @Expose
    @SerializedName("benefits")
    private Benefits benefits;

    public SCSaveSettingsRequest(Benefits benefits) {
        this.benefits = benefits;
    }

}
