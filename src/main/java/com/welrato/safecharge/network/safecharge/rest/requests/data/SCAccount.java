/*
 * Bundles an account's ver, id, provider, username, an SCCreditCard and an SCAccountOwner into one
 * Gson object, where the card and owner nest under their own keys.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCAccount {

    @Expose
    @SerializedName("ver")
    private Integer ver;
    @Expose
    @SerializedName("account_id")
    private String accountId;
    @Expose
    @SerializedName("provider")
    private String provider;
    @Expose
    @SerializedName("credit_card")
    private SCCreditCard creditCard;
    @Expose
    @SerializedName("account_owner")
    private SCAccountOwner accountOwner;
    @Expose
    @SerializedName("username")
    private String username;

    /**
     * Stores every argument unchanged with no checks, so a null argument stays null, and Gson
     * leaves that key out unless serializeNulls is enabled.
     */
    public SCAccount(Integer ver, String accountId, String provider,
            SCCreditCard creditCard, SCAccountOwner accountOwner, String username) {
        this.ver = ver;
        this.accountId = accountId;
        this.provider = provider;
        this.creditCard = creditCard;
        this.accountOwner = accountOwner;
        this.username = username;
    }

}
