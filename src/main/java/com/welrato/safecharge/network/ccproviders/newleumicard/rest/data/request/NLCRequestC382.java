/*
 * Builds the C382 body, which sends month and cNum with sort 0 under "vars".
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request;

import com.google.gson.annotations.Expose;

public class NLCRequestC382 extends NLCBaseRequest {

    @Expose
    private Interface382Vars vars;


    public NLCRequestC382(String deviceID, String fingerprint, String guid, String month, String cNum, String version) {
        super(deviceID, fingerprint, guid, version);

        vars = new Interface382Vars();
        vars.sort = 0;
        vars.month = month;
        vars.cNum = cNum;

    }

    public static class Interface382Vars {

        @Expose
        String cNum;

        /**
         * Never assigned, so it stays null and Gson leaves "index" out of the JSON.
         */
        @Expose
        Integer index;

        @Expose
        String month;

        @Expose
        int sort;

    }

}
