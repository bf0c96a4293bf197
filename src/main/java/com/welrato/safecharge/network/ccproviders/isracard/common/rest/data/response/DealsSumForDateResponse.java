/*
 * Pairs the Header with the object read from the JSON key "DealsSumForDate_217Bean", and narrows
 * the success test so that a good header alone is not enough.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.DealsSumForDate217Bean;
import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Header;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response to 217 operation
 */

public class DealsSumForDateResponse extends ICBaseResponse {

    @SerializedName("DealsSumForDate_217Bean")
    @Expose
    private DealsSumForDate217Bean dealsSumForDate217Bean;

    public DealsSumForDateResponse(Header header, DealsSumForDate217Bean dealsSumForDate217Bean) {
        super(header);
        this.dealsSumForDate217Bean = dealsSumForDate217Bean;
    }

    public DealsSumForDate217Bean getDealsSumForDate217Bean() {
        return dealsSumForDate217Bean;
    }

    @Override
    public boolean isSuccessful() {
        // True only when the header status is "1", the payload is present, and its return code is
        // not "999". A null return code passes, since "999".equals(null) is false. For example,
        // status "1" with return code "999" gives false.
        return (super.isSuccessful()
                && dealsSumForDate217Bean != null
                && !"999".equals(dealsSumForDate217Bean.getReturnCode()));
    }

    public void setDealsSumForDate217Bean(DealsSumForDate217Bean dealsSumForDate217Bean) {
        this.dealsSumForDate217Bean = dealsSumForDate217Bean;
    }
}
