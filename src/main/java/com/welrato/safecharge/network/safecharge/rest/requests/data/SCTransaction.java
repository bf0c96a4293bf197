/*
 * Describes one transaction for Gson: ver, provider and transaction id, a merchant name and
 * merchant_provider_id, a nested SCBargain and SCDebit, payment number and total, and an is_abroad
 * flag. SCTransactionsData lists these under one month_year.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCTransaction {

    @Expose
    @SerializedName("ver")
    private Integer ver;
    @Expose
    @SerializedName("provider")
    private String provider;
    @Expose
    @SerializedName("transaction_id")
    private String transactionId;
    @Expose
    @SerializedName("merchant_name")
    private String merchantName;
    @Expose
    @SerializedName("bargain")
    private SCBargain bargain;
    @Expose
    @SerializedName("debit")
    private SCDebit debit;
    /**
     * paymentNumber and paymentTotal are independent Integers, and nothing here checks how they
     * relate.
     */
    @Expose
    @SerializedName("payment_number")
    private Integer paymentNumber;
    @Expose
    @SerializedName("payment_total")
    private Integer paymentTotal;
    /**
     * Gson writes the Java field isAbroad under is_abroad, because SerializedName overrides the
     * field name.
     */
    @Expose
    @SerializedName("is_abroad")
    private Boolean isAbroad;
    @Expose
    @SerializedName("merchant_provider_id")
    private String merchantProviderId;

    /**
     * Takes ten positional arguments and stores them all without validation. The neighbouring
     * String parameters must stay in this order or their values land under the wrong keys.
     */
    public SCTransaction(Integer ver, String provider, String transactionId,
            String merchantName, SCBargain bargain, SCDebit debit,
            Integer paymentNumber, Integer paymentTotal, Boolean isAbroad,
            String merchantProviderId) {
        this.ver = ver;
        this.provider = provider;
        this.transactionId = transactionId;
        this.merchantName = merchantName;
        this.bargain = bargain;
        this.debit = debit;
        this.paymentNumber = paymentNumber;
        this.paymentTotal = paymentTotal;
        this.isAbroad = isAbroad;
        this.merchantProviderId = merchantProviderId;
    }

}
