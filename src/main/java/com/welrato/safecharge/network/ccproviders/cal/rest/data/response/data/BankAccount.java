/*
 * One bank account as returned by the card listing: identifier, bank name, bank code, branch and
 * account number, plus the cards linked to it, all read-only through Lombok getters.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public class BankAccount {

    @SerializedName("AccountID")
    @Expose
    private String accountID;

    @SerializedName("BankName")
    @Expose
    private String bankName;

    @SerializedName("BankCode")
    @Expose
    private String bankCode;

    @SerializedName("BankBranchNumber")
    @Expose
    private String bankBranchNumber;

    @SerializedName("AccountNumber")
    @Expose
    private String accountNumber;

    /**
     * Empty by default, so a missing Cards key leaves a non-null list.
     */
    @SerializedName("Cards")
    @Expose
    private List<Card> cards = new ArrayList<>();

    /**
     * Sets only the card list; every other field stays null.
     */
    public BankAccount(List<Card> cards) {
        this.cards = cards;
    }

    @Override
    public String toString() {
        return "BankAccount" + "{" +
                "cards=" + cards +
                '}';
    }

}
