/*
 * Builds the C338 body, whose "vars" holds a single bio flag that is always false.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NLCRequestC338 extends NLCBaseRequest {


    @Expose
    @SerializedName("vars")
    Interface338Vars vars;


    public NLCRequestC338(String deviceID, String fingerprint, String guid, String version) {
        super(deviceID, fingerprint, guid, version);

     vars = new Interface338Vars();
        vars.bio = false;
    }

    public static class Interface338Vars {
	/**
	 * Sent as a JSON boolean here, while the bio field in C345 is an int, so the two bodies encode
	 * it differently.
	 */
	@Expose
        @SerializedName("bio")
        boolean bio;
    }

}
