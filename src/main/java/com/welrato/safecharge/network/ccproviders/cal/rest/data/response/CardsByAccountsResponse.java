/*
 * Returns customer information and a list of bank accounts, each holding its cards, together with
 * the shared status. isSuccess is inherited unchanged, so success follows the severity rules in
 * CalBaseResponse.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response;

import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.BankAccount;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.CustomerInfo;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class CardsByAccountsResponse extends CalBaseResponse {
    @Getter
    @Setter
    @SerializedName("CustomerInfo")
    @Expose
    private CustomerInfo customerInfo;

    /**
     * Defaults to an empty list for Gson when BankAccounts is absent; the three-argument
     * constructor replaces it with the given list as it is.
     */
    @Getter
    @Setter
    @SerializedName("BankAccounts")
    @Expose
    private List<BankAccount> bankAccounts = new ArrayList<>();

    public CardsByAccountsResponse(Response response, CustomerInfo customerInfo, List<BankAccount> bankAccounts) {
        super(response);
        this.customerInfo = customerInfo;
        this.bankAccounts = bankAccounts;
    }

    @Override
    public String toString() {
        // Prints customerInfo and bankAccounts, then a space and the base class output.
        return "CardsByAccountsResponse" + "{" +
                "customerInfo=" + customerInfo +
                ", bankAccounts=" + bankAccounts +
                '}' + " " + super.toString();
    }

}
