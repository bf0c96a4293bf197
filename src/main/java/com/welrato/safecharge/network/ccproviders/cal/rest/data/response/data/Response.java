/*
 * Gson model for a response whose JSON holds one "Status" object, read into a Status instance; the
 * no-argument constructor serves reflective creation and the other sets the field directly.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response
{
    @Expose
    @SerializedName("Status")
    private Status status;

    public Status getStatus()
    {
        return status;
    }

    public void setStatus(Status status)
    {
        this.status = status;
    }

    @Override
    public String toString()
    {
        return "Response{" +
                "status=" + status +
                '}';
    }

    public Response(Status status)
    {
        this.status = status;
    }
    public Response()
    {
    }
}
