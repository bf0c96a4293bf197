/*
 * Top-level body of the sync status report: the per-account upload states from SCSyncStatusAccount
 * plus one overall fullySynced flag, both passed in at construction.
 */
package com.welrato.safecharge.network.safecharge.rest.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class SCSyncStatusRequest {

    @Expose
    @SerializedName("accounts")
    private List<SCSyncStatusAccount> accounts;
    @Expose
    @SerializedName("fully_synced")
    private Boolean fullySynced;

    public SCSyncStatusRequest(List<SCSyncStatusAccount> accounts, Boolean fullySynced) {
        this.accounts = accounts;
        this.fullySynced = fullySynced;
    }

}
