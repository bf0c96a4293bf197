/*
 * Read-only reply carrying the object under the JSON key "DashboardNotBillingDateBean" with the
 * inherited Header; success depends on the header status alone.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.DashboardNotBillingDateBean;
import com.google.gson.annotations.SerializedName;

public class DashboardNotBillingDateResponse extends ICBaseResponse {

    @SerializedName("DashboardNotBillingDateBean")
    private DashboardNotBillingDateBean dashboardNotBillingDateBean;

    public DashboardNotBillingDateBean getDashboardNotBillingDateBean() {
        return dashboardNotBillingDateBean;
    }
}
