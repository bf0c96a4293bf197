package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.request;

import com.google.gson.annotations.Expose;

public class NLCRequestC388 extends NLCBaseRequest {


    @Expose
    private Interface388Vars vars;


    public NLCRequestC388(String mDeviceID, String mFingerPrint, String mGuid, String version) {
        super(mDeviceID, mFingerPrint, mGuid, version);

        vars = new Interface388Vars();
    }

    public static class Interface388Vars {
    }

}
