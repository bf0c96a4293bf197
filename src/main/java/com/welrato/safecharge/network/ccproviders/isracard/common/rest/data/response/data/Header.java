/*
 * Status and message of a JSON response header, which Gson reads from the Status and Message keys.
 * The no-argument constructor lets Gson create the object before filling its fields, and the
 * two-argument one builds a header in code.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Header {

    @Expose
    @SerializedName("Status")
    private String status;

    @Expose
    @SerializedName("Message")
    private String message;

    public Header() {
    }

    public Header(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Header{" +
                "status='" + status + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
