/*
 * Common base for the response types: it holds the Gson-mapped Response block and reads its Status
 * to answer description, message, warning and success queries. Each accessor walks from Response
 * to Status and falls back when either is null. Subclasses extend isSuccess or put their own
 * fields ahead of this class's toString output.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response;

import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Response;
import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Status;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
public abstract class CalBaseResponse {
    /**
     * The field is named like its type, so Lombok generates getResponse and setResponse for it.
     */
    @Setter
    @Getter
    @SerializedName("Response")
    @Expose
    private Response Response;

    public String getDescription() {
        final Response response = getResponse();
        if (response != null) {
            final Status status = response.getStatus();
            if (status != null) {
                return status.getDescription();
            }
        }
        return null;
    }

    public String getMessage() {
        final Response response = getResponse();
        if (response != null) {
            final Status status = response.getStatus();
            if (status != null) {
                return status.getMessage();
            }
        }
        return null;
    }

    public boolean isSeverityCodeWarning() {
        final Response response = getResponse();
        if (response == null) {
            return false;
        }
        final Status status = response.getStatus();
        if (status != null) {
            // W = WARNING
            return "W".equals(status.getSeverityCode());
        }

        return false;
    }

    /**
     * Example: no Response gives true; a Status with code "I" and no Succeeded flag gives true;
     * code "E" gives false; Succeeded true wins even over code "E".
     */
    public boolean isSuccess() {
        final Response response = getResponse();
        if (response == null) {
            return true;
        }

        final Status status = response.getStatus();
        // A missing severity code is a failure even when Succeeded is true, because this check
        // comes first.
        if (status == null || status.getSeverityCode() == null) {
            return false;
        }

        final Boolean succeeded = status.getSucceeded();
        if (succeeded != null) {
            return succeeded;
        }

        return !(status.getSeverityCode().equals("W") || status.getSeverityCode().equals("E"));
    }

    @Override
    public String toString() {
        return "CalBaseResponse" + "{" +
                "Response=" + Response +
                '}';
    }
}
