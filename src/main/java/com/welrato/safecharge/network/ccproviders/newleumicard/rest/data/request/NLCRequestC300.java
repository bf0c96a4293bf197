/*
 * Builds the C300 body, which takes the caller's asd and vnum strings and the device model
 * together with fixed flags, all sent under "vars".
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NLCRequestC300 extends NLCBaseRequest {

    @Expose
    @SerializedName("vars")
    private Interface300Vars vars;


    public NLCRequestC300(String deviceID, String fingerprint, String guid, String asd, String vnum, String version) {
        super(deviceID, fingerprint, guid, version);


        vars = new Interface300Vars();
        // The OS version is always sent as "6.0", whatever the device runs, while the model comes
        // from Build.MODEL.
        vars.osVer = "6.0";
        vars.mod = Build.MODEL;

        vars.isDM = false;
        vars.asd = asd;
        vars.vnum = vnum;
        vars.isR = true;
    }

    /**
     * NLCBaseRequest does not override toString, so the suffix is Object's default of class name
     * and hash code.
     */
    @Override
    public String toString() {
        return "NLCRequestC300{" +
                "vars=" + vars +
                "} " + super.toString();
    }


    /**
     * Serialized as the nested "vars" object. Its toString lists every field, including asd and
     * vnum, so logging it logs those values.
     */
    public static class Interface300Vars {

        @Override
        public String toString() {
            return "Interface300Vars{" +
                    "asd='" + asd + '\'' +
                    ", isDM=" + isDM +
                    ", isR=" + isR +
                    ", mod='" + mod + '\'' +
                    ", osVer='" + osVer + '\'' +
                    ", vnum='" + vnum + '\'' +
                    '}';
        }

        @Expose
        @SerializedName("asd")
        String asd;

        @Expose
        @SerializedName("isDM")
        boolean isDM;

        @Expose
        @SerializedName("isR")
        boolean isR;

        @Expose
        @SerializedName("mod")
        String mod;

        @Expose
        @SerializedName("osVer")
        String osVer;

        @Expose
        @SerializedName("vnum")
        String vnum;


    }

}
