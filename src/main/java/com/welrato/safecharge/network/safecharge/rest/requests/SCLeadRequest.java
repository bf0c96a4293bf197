/*
 * Request body for sending a lead: Gson writes the list of LeadField name/value pairs under the
 * key "fields".
 */
package com.welrato.safecharge.network.safecharge.rest.requests;

import com.welrato.safecharge.network.safecharge.rest.requests.data.LeadField;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class SCLeadRequest {

    @Expose
    @SerializedName("fields")
    private List<LeadField> fields;

    public SCLeadRequest(List<LeadField> fields) {
        this.fields = fields;
    }

}
