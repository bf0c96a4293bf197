/*
 * Base request body for the DashboardNotBillingDate action, where only requiredDays comes from the
 * caller. Subclasses add a card index field under their own JSON key.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Request for DashboardNotBillingDate action.
 */
public class DashboardNotBillingDateRequest extends BasePerformActionRequest {

    @Expose
    @SerializedName("sourceId")
    public int sourceId = 2;

    /**
     * billingDate and debitDate start at the same fixed value and nothing here changes them; the
     * fields are public, so callers may.
     */
    @Expose
    @SerializedName("billingDate")
    public String billingDate = "2017-01-01";

    @Expose
    @SerializedName("requiredDays")
    public int requiredDays;

    @Expose
    @SerializedName("requestType")
    public int requestType;

    @Expose
    @SerializedName("identityId")
    public String identityId;

    @Expose
    @SerializedName("actionCode")
    public int actionCode;

    @Expose
    @SerializedName("accountNumber")
    public String accountNumber;

    @Expose
    @SerializedName("identityCode")
    public String identityCode;

    @Expose
    @SerializedName("contryCode")
    public String contryCode;

    @Expose
    @SerializedName("debitDate")
    public String debitDate;

    /**
     * Identity, account and country fields are set to empty strings rather than left null, so they
     * still appear in the JSON; Gson by default leaves null fields out.
     */
    public DashboardNotBillingDateRequest(int requiredDays) {
        super("DashboardNotBillingDate");
        this.requiredDays = requiredDays;
        this.requestType = 1;
        this.identityId = "";
        this.actionCode = 0;
        this.accountNumber = "";
        this.identityCode = "";
        this.contryCode = "";
        this.debitDate = "2017-01-01";
    }
}
