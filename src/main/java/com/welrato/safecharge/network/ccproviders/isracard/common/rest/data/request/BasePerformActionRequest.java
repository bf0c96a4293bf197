/*
 * Common parent of the performAction request bodies: each subclass passes its action name, which
 * Gson writes as reqName next to the subclass's own exposed fields.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class represent the base performAction request.
 */
public abstract class BasePerformActionRequest {
    @Expose
    @SerializedName("reqName")
    private String reqName;

    public BasePerformActionRequest(String reqName) {
        this.reqName = reqName;
    }

    public String getReqName() {
        return reqName;
    }
}
