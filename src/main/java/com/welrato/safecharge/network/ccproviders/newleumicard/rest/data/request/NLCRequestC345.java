/*
 * Builds the C345 body, which sends the caller's code under "vars" with bio and process both fixed
 * at 0.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NLCRequestC345 extends NLCBaseRequest {

    @Expose
    @SerializedName("vars")
    private Interface345Vars vars;


    public NLCRequestC345(String deviceID, String fingerprint, String guid, String code, String version) {
        super(deviceID, fingerprint, guid, version);
        vars = new Interface345Vars();
        vars.code = code;
        vars.bio = 0;
        vars.process = 0;

    }

    public static class Interface345Vars {
	/**
	 * Gson reads these private fields by reflection, so private access does not stop them from
	 * being serialized.
	 */
	@Expose
        @SerializedName("bio")
        private int bio;
	@Expose
        @SerializedName("code")
        private String code;
	@Expose
        @SerializedName("process")
        private int process;

    }

}
