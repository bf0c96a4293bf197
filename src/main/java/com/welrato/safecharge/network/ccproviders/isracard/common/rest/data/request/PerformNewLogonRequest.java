/*
 * Request body for the performNewLogon action, combining the caller's sisma, misparZihuy,
 * kodMishtamesh, hk and ts with fixed fields.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Request for performNewLogon action.
 */
@SuppressWarnings("NonConstantFieldWithUpperCaseName")
public class PerformNewLogonRequest extends BasePerformActionRequest {

    @Expose
    @SerializedName("Sisma")
    public String sisma;

    @Expose
    @SerializedName("MisparZihuy")
    public String misparZihuy;

    @Expose
    @SerializedName("KodMishtamesh")
    public String kodMishtamesh;

    @Expose
    @SerializedName("KodZihuy")
    public String kodZihuy;

    @Expose
    @SerializedName("KodEretz")
    public String kodEretz;

    @Expose
    @SerializedName("returnMessage")
    public String returnMessage;

    @Expose
    @SerializedName("ap")
    public String ap;

    @Expose
    @SerializedName("hk")
    public String hk;

    @Expose
    @SerializedName("ts")
    public String ts;

    /**
     * kodZihuy, kodEretz, returnMessage and ap are constants, every value is sent as a string, and
     * returnMessage is the text "true", not a JSON boolean. ap holds the literal name of the
     * MisparZihuy key.
     */
    public PerformNewLogonRequest(String sisma, String misparZihuy, String kodMishtamesh, String hk, String ts) {
        super("performNewLogon");
        this.sisma = sisma;
        this.misparZihuy = misparZihuy;
        this.kodMishtamesh = kodMishtamesh;
        this.kodZihuy = "1";
        this.kodEretz = "212";
        this.returnMessage = "true";
        this.ap = "MisparZihuy";
        this.hk = hk;
        this.ts = ts;
    }
}
