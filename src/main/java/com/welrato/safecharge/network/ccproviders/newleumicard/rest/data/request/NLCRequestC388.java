/*
 * Builds the C388 body, which has only the base fields plus an empty "vars".
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request;

import com.google.gson.annotations.Expose;

public class NLCRequestC388 extends NLCBaseRequest {


    @Expose
    private Interface388Vars vars;


    public NLCRequestC388(String deviceID, String fingerprint, String guid, String version) {
        super(deviceID, fingerprint, guid, version);

        vars = new Interface388Vars();
    }

    /**
     * With no fields, this serializes as {}, so the body always contains "vars":{}.
     */
    public static class Interface388Vars {
    }

}
