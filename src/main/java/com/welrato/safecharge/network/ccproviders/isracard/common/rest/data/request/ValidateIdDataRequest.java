/*
 * Request body for the ValidateIdData action, taking an id, card suffix and company code from the
 * caller and fixing the remaining fields.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Request for ValidateIdData action.
 */
@SuppressWarnings("NonConstantFieldWithUpperCaseName")
public class ValidateIdDataRequest extends BasePerformActionRequest {

    @Expose
    @SerializedName("companyCode")
    public String companyCode;

    @Expose
    @SerializedName("idType")
    public String idType;

    @Expose
    @SerializedName("checkLevel")
    public String checkLevel;

    @Expose
    @SerializedName("countryCode")
    public String countryCode;

    @Expose
    @SerializedName("returnMessage")
    public String returnMessage;

    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("cardSuffix")
    public String cardSuffix;

    @Expose
    @SerializedName("applicationSource")
    public String applicationSource;

    /**
     * idType, checkLevel and applicationSource are "1", countryCode is "212" and returnMessage is
     * "true", all as strings. Only the three arguments vary between requests.
     */
    public ValidateIdDataRequest(String id, String cardSuffix, String companyCode) {
        super("ValidateIdData");
        this.applicationSource = "1";
        this.cardSuffix = cardSuffix;
        this.checkLevel = "1";
        this.companyCode = companyCode;
        this.countryCode = "212";
        this.id = id;
        this.idType = "1";
        this.returnMessage = "true";
    }

    /**
     * Prints every field, including id and cardSuffix, then appends super.toString().
     * BasePerformActionRequest does not override toString, so that tail is Object's class name and
     * hash code, not reqName.
     */
    @Override
    public String toString() {
        return "ValidateIdDataRequest{" +
                "companyCode='" + companyCode + '\'' +
                ", idType='" + idType + '\'' +
                ", checkLevel='" + checkLevel + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", returnMessage='" + returnMessage + '\'' +
                ", id='" + id + '\'' +
                ", cardSuffix='" + cardSuffix + '\'' +
                ", applicationSource='" + applicationSource + '\'' +
                "} " + super.toString();
    }
}
