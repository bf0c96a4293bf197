package com.welrato.safecharge.network.safecharge.rest.responses;

import com.welrato.safecharge.network.safecharge.rest.responses.data.APIErrorCode;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Proto class for the server response entities
 */
public class SCBaseResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("error_message")
    @Expose
    private String errorMessage;
    @SerializedName("error_code")
    @Expose
    private APIErrorCode errorCode;

    public APIErrorCode getErrorCode() {
        return errorCode;
    }

    /**
     * a human-readable description of the error
     *
     * @return Error message describes the error that has ocurred
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * @return The status of the result. Equals to 'success' when the response is successful
     */
    public String getStatus() {
        return status;
    }

    /**
     * If <code>getStatus():String</code> returns success the response is successful
     *
     * @return If the response was successful
     */
    public boolean isSuccessful() {
        return "success".equals(status);
    }

    public void setErrorCode(APIErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "BaseSCResponse{" +
                "status='" + status + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
