/*
 * Adds a Data block and an IsViewed flag to the shared status; Gson fills them and they are
 * exposed read-only through Lombok getters.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response;

import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Data;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class CalTransDetailsResponse extends CalBaseResponse {

    @Getter
    @SerializedName("Data")
    @Expose
    private Data data;

    @Getter
    @SerializedName("IsViewed")
    @Expose
    private Boolean isViewed;

    @Override
    public String toString() {
        // Prints data and isViewed, then a space and the base class's Response output.
        return "CalTransDetailsResponse" + "{" +
                "data=" + data +
                ", isViewed=" + isViewed +
                '}' + " " + super.toString();
    }

}
