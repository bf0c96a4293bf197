/*
 * Holds a list of debits alongside the shared status, and widens success so that one specific
 * warning counts as an empty, valid result.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response;

import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Debit;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Response;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Status;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class CalBankDebitsResponse extends CalBaseResponse {
    /**
     * Starts as an empty list, so it stays non-null when the JSON has no Debits key and Gson
     * builds the object through the default constructor.
     */
    @Getter
    @Setter
    @SerializedName("Debits")
    @Expose
    private List<Debit> debits = new ArrayList<>();

    /**
     * Check if it's SeverityCode == "W" with SeverityNumber == "007".
     * In those cases, there are no debits, and it is not considered an error but instead valid.
     */
    @Override
    public boolean isSuccess() {
        // The base rules run first, and the warning fallback is checked only when they fail; it
        // still applies when Succeeded is explicitly false.
        if (super.isSuccess()) {
            return true;
        } else {
            Response response = getResponse();
            if (response != null) {
                Status status = response.getStatus();
                if (status != null && "W".equals(status.getSeverityCode()) &&
                        "007".equals(status.getSeverityNumber())) {
                    // Replaces whatever debits were parsed, so calling isSuccess changes the
                    // object and later getDebits calls return an empty list.
                    debits = new ArrayList<>();
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public String toString() {
        return "CalBankDebitsResponse" + "{" +
                "debits=" + debits +
                '}' + " " + super.toString();
    }

}
