/*
 * Builds the C330 body from fixed values only, so every instance sends the same "vars" content
 * apart from the base fields.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NLCRequestC330 extends NLCBaseRequest {


    @Expose
    @SerializedName("vars")
    Interface330Vars vars;


    public NLCRequestC330(String deviceID, String fingerprint, String guid, String version) {
        super(deviceID, fingerprint, guid, version);

        vars = new Interface330Vars();
        vars.fAnswer = "";
        vars.fQuestion = -1;
        vars.gistInfo = false;
        vars.gps = false;
        vars.markEmail = false;
        vars.process = 1;
        vars.push = false;
        vars.sAnswer = "";
        vars.sQuestion = -1;
        vars.signAgr = 1;
    }

    public static class Interface330Vars {

        @Expose
        String fAnswer;

        @Expose
        int fQuestion;

        @Expose
        boolean gistInfo;

        @Expose
        boolean gps;

        @Expose
        boolean markEmail;

        @Expose
        int process;

        @Expose
        boolean push;

        @Expose
        String sAnswer;

        @Expose
        int sQuestion;

        @Expose
        int signAgr;

    }


}
