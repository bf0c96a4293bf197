/*
 * Read-only reply holding the object under the JSON key "DashboardMonthBean" beside the inherited
 * Header; printing it shows only the parent's header text.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.DashboardMonthBean;
import com.google.gson.annotations.SerializedName;

public class DashboardMonthResponse extends ICBaseResponse {

    @SerializedName("DashboardMonthBean")
    private DashboardMonthBean dashboardMonthBean;

    public DashboardMonthBean getDashboardMonthBean() {
        return dashboardMonthBean;
    }
}
