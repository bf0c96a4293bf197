/*
 * Keeps the Header read from the JSON key "Header" and derives the message and the success flag
 * from it. Subclasses add one payload field, and may narrow isSuccessful.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response;

import com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data.Header;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper class for all output data
 */

public class ICBaseResponse {

    @SerializedName("Header")
    @Expose
    private Header header;

    public ICBaseResponse() {
    }

    public Header getHeader() {
        return header;
    }

    /**
     * Returns null rather than throwing when no header was parsed.
     */
    public String getMessage() {
        return (getHeader() != null ? getHeader().getMessage() : null);
    }

    public boolean isSuccessful() {
        // The constant-first equals keeps a null status from throwing. A null header, or any
        // status other than "1", yields false.
        return (getHeader() != null && ("1".equals(getHeader().getStatus())));
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public ICBaseResponse(Header header) {
        this.header = header;
    }

    @Override
    public String toString() {
        return "ICBaseResponse{" +
                "header=" + header +
                '}';
    }
}
