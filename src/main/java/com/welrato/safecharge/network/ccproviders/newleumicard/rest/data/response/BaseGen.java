/*
 * Common status block of a response: Gson fills the message, RC and Status fields, and
 * NLCBaseResponse reads them for error text and success checks.
 */
package com.welrato.safecharge.network.ccproviders.newleumicard.rest.data.response;

import com.google.gson.annotations.Expose;

public class BaseGen {
    @Expose
    String Msg;
    @Expose
    int RC;
    @Expose
    int Status;

    public String getMsg() {
        return Msg;
    }

    public int getRC() {
        return RC;
    }

    public int getStatus() {
        return Status;
    }
}
