/*
 * Carries the object found under the JSON key "DashboardChargesBean" with the inherited Header; no
 * setter or constructor here sets the payload, so deserialization fills it.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.DashboardChargesBean;
import com.google.gson.annotations.SerializedName;

public class DashboardChargesResponse extends ICBaseResponse {

    @SerializedName("DashboardChargesBean")
    private DashboardChargesBean dashboardChargesBean;

    public DashboardChargesBean getDashboardChargesBean() {
        return dashboardChargesBean;
    }

    @Override
    public String toString() {
        return "DashboardChargesResponse{" +
                "dashboardChargesBean=" + dashboardChargesBean +
                "} " + super.toString();
    }

}
