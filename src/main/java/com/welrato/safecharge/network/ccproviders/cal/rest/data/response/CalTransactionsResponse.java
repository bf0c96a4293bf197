/*
 * Carries a page of transactions and a HasNextPage flag together with the shared status, and
 * widens success so that one specific warning reads as an empty page.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response;

import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Response;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Status;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Transaction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class CalTransactionsResponse extends CalBaseResponse {

    /**
     * Empty by default so it is non-null when the key is absent, but the three-argument
     * constructor stores whatever list it is given, including null.
     */
    @Getter
    @Setter
    @SerializedName("Transactions")
    @Expose
    private List<Transaction> transactions = new ArrayList<>();

    @Getter
    @Setter
    @SerializedName("HasNextPage")
    @Expose
    private Boolean hasNextPage;

    public CalTransactionsResponse(Response response, List<Transaction> transactions, Boolean hasNextPage) {
        super(response);
        this.transactions = transactions;
        this.hasNextPage = hasNextPage;
    }

    /**
     * A "W" status with SeverityNumber "005" means no transactions were found;
     * it is treated as a valid, empty result.
     */
    @Override
    public boolean isSuccess() {
        // The base rules take precedence, and the "005" fallback is tried only when they fail,
        // including when Succeeded is explicitly false.
        if (super.isSuccess()) {
            return true;
        } else {
            Response response = getResponse();
            if (response != null) {
                Status status = response.getStatus();
                if (status != null && "W".equals(status.getSeverityCode()) &&
                        "005".equals(status.getSeverityNumber())) {
                    // Overwrites the parsed data: transactions become an empty list and
                    // hasNextPage becomes false instead of null, so after this check callers read
                    // a finished, empty result.
                    transactions = new ArrayList<>();
                    hasNextPage = false;
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public String toString() {
        return "CalTransactionsResponse" + "{" +
                "transactions=" + transactions +
                ", hasNextPage=" + hasNextPage +
                '}' + " " + super.toString();
    }
}
