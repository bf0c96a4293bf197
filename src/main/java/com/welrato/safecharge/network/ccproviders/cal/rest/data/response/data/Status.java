/*
 * Gson model for the "Status" object of a response: a success flag plus four text fields, each
 * bound to its JSON key and exposed to Gson through @Expose. Values are kept exactly as received,
 * with no parsing or checks, so callers must handle null for any key missing from the JSON.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status
{
    /**
     * Boxed Boolean, so an absent "Succeeded" key leaves it null rather than false; callers that
     * unbox it must check for null first.
     */
    @Expose
    @SerializedName("Succeeded")
    private Boolean succeeded;
    @Expose
    @SerializedName("Description")
    private String description;
    /**
     * Kept as a String although named as a number, so the value is stored as sent without numeric
     * parsing.
     */
    @Expose
    @SerializedName("SeverityNumber")
    private String severityNumber;
    @Expose
    @SerializedName("SeverityCode")
    private String severityCode;
    @Expose
    @SerializedName("Message")
    private String message;

    public String getDescription()
    {
        return description;
    }

    public String getMessage()
    {
        return message;
    }

    public String getSeverityCode()
    {
        return severityCode;
    }

    public String getSeverityNumber()
    {
        return severityNumber;
    }

    public Boolean getSucceeded()
    {
        return succeeded;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public void setSeverityCode(String severityCode)
    {
        this.severityCode = severityCode;
    }

    public void setSeverityNumber(String severityNumber)
    {
        this.severityNumber = severityNumber;
    }

    public void setSucceeded(Boolean succeeded)
    {
        this.succeeded = succeeded;
    }

    @Override
    public String toString()
    {
        // String fields are wrapped in single quotes so an empty string shows as '' and stays
        // distinct from null in the output.
        return "Status{" +
                "succeeded=" + succeeded +
                ", description='" + description + '\'' +
                ", severityNumber='" + severityNumber + '\'' +
                ", severityCode='" + severityCode + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    public Status(Boolean succeeded, String description, String severityNumber, String severityCode, String message)
    {
        this.succeeded = succeeded;
        this.description = description;
        this.severityNumber = severityNumber;
        this.severityCode = severityCode;
        this.message = message;
    
    }
    public Status()
    {
    }
}
