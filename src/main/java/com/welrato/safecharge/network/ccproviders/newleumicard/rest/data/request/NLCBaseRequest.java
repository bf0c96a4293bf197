/*
 * Holds the device, session, version and fixed app identifiers that every request subclass sends
 * at the top level of its JSON body, beside its own "vars" object.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NLCBaseRequest {

    @Expose
    @SerializedName("DId")
    String mDeviceID = "unknown";

    @Expose
    @SerializedName("Fpr")
    String mFingerPrint = "";

    @Expose
    @SerializedName("SId")
    String mGuid = "unknown";

    /**
     * The only field without a default, so the JSON key "Cv" is left out whenever version is null.
     */
    @Expose
    @SerializedName("Cv")
    String mVersion;

    @Expose
    @SerializedName("AppId")
    String mAppId = "505";

    @Expose
    @SerializedName("AppTp")
    String mAppType = "756";

    @Expose
    @SerializedName("Pl")
    String mPlatform = "16";

    /**
     * Leaves device ID and session ID as "unknown" and the fingerprint as "".
     */
    public NLCBaseRequest(String version) {
        mVersion = version;
    }

    public NLCBaseRequest(String deviceID, String fingerprint, String guid, String version) {
        this(version);
        mDeviceID = deviceID;
        mFingerPrint = fingerprint;
        mGuid = guid;
    }
}
