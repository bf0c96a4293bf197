/*
 * Builds the C305 body, which carries the user name, password and user id under "vars" with the
 * other flags fixed. c305 and c432 both send it.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NLCRequestC305 extends NLCBaseRequest {

    @Expose
    @SerializedName("vars")
    private Interface305Vars vars;


    /**
     * The int uid is boxed into the Integer field, so uId is never null here and always appears in
     * the JSON.
     */
    public NLCRequestC305(String deviceID, String fingerprint, String guid, String username, String password, int uid, String version) {
        super(deviceID, fingerprint, guid, version);

        vars = new Interface305Vars();
        vars.uName = username;
        vars.pass = password;
        vars.uId = uid;
        // The action, eP, gistInfo, swUser and uRecreate values are fixed, so the constructor
        // cannot produce any other combination.
        vars.action = 0;
        vars.eP = false;
        vars.gistInfo = false;
        vars.swUser = false;
        vars.uRecreate = false;
    }



    public static class Interface305Vars {

        @Expose
        @SerializedName("action")
        Integer action;

        @Expose
        @SerializedName("eP")
        boolean eP;

        @Expose
        @SerializedName("gistInfo")
        boolean gistInfo;

        @Expose
        @SerializedName("pass")
        String pass;

        @Expose
        @SerializedName("swUser")
        boolean swUser;

        @Expose
        @SerializedName("uId")
        Integer uId;

        @Expose
        @SerializedName("uName")
        String uName;

        @Expose
        @SerializedName("uRecreate")
        boolean uRecreate;

    }

}
