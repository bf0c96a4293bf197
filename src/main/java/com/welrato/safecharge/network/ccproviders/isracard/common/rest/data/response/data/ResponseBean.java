/*
 * Base type for the response beans, holding the return code and message that subclasses inherit.
 * Subclass constructors chain to the two-argument constructor through super. Subclass toString
 * methods append this class's output after their own fields.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseBean {
    @Expose
    @SerializedName("returnCode")
    private String returnCode;

    @Expose
    @SerializedName("message")
    private String message;

    public ResponseBean() {
    }

    public String getMessage() {
        return message;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Ends with a bare closing brace, so subclass output reads like Sub{...} ResponseBean{...}.
     */
    @Override
    public String toString() {
        return "ResponseBean{" +
                "returnCode='" + returnCode + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Called by subclass constructors through super(returnCode, message). Gson uses the
     * no-argument constructor instead.
     */
    public ResponseBean(String returnCode, String message) {
        this.returnCode = returnCode;
        this.message = message;
    }
}
