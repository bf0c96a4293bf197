/*
 * Request body for the DashboardCharges action; it takes no arguments and sends four fixed integer
 * fields.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Request for DashboardCharges action.
 */
public class DashboardChargesRequest extends BasePerformActionRequest {
    /**
     * Fixed values with no setters, so every DashboardCharges request serializes to the same body.
     */
    @Expose
    @SerializedName("sourceId")
    private int sourceId = 2;

    @Expose
    @SerializedName("returnDataStructureLevel")
    private int returnDataStructureLevel = 2;

    @Expose
    @SerializedName("returnDataLevel")
    private int returnDataLevel = 2;

    @Expose
    @SerializedName("actionCode")
    private int actionCode = 0;

    public DashboardChargesRequest() {
        super("DashboardCharges");
    }
}
