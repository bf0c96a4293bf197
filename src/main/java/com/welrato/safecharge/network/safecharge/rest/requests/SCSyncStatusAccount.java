/*
 * Objects nest three levels deep: an account holds Card entries and each Card holds Month entries,
 * built inner first and passed in through constructors, since none of the classes has setters.
 * Gson then writes the tree as nested JSON objects and arrays under the keys shown.
 */
package com.welrato.safecharge.network.safecharge.rest.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the client has uploaded of one account: per card, per charge month,
 * whether the transactions and their details are on the server.
 */
@SuppressWarnings("unused")
public class SCSyncStatusAccount {

    @Expose
    @SerializedName("account_id")
    private String accountId;
    @Expose
    @SerializedName("credit_cards")
    private List<Card> creditCards;

    public SCSyncStatusAccount(String accountId, List<Card> creditCards) {
        this.accountId = accountId;
        this.creditCards = creditCards;
    }

    /**
     * A card id with its months; an empty months list is sent as an empty JSON array.
     */
    public static class Card {

        @Expose
        @SerializedName("credit_card_id")
        private String creditCardId;
        @Expose
        @SerializedName("months")
        private List<Month> months;

        public Card(String creditCardId, List<Month> months) {
            this.creditCardId = creditCardId;
            this.months = months;
        }
    }

    /**
     * One charge month of a card; both flags are boxed Booleans, so null is accepted and, with
     * Gson's default settings, omitted from the JSON.
     */
    public static class Month {

        @Expose
        @SerializedName("month_year")
        private Integer monthYear;
        @Expose
        @SerializedName("transactions_synced")
        private Boolean transactionsSynced;
        @Expose
        @SerializedName("transaction_details_synced")
        private Boolean transactionDetailsSynced;

        public Month(Integer monthYear, Boolean transactionsSynced, Boolean transactionDetailsSynced) {
            this.monthYear = monthYear;
            this.transactionsSynced = transactionsSynced;
            this.transactionDetailsSynced = transactionDetailsSynced;
        }
    }

}
