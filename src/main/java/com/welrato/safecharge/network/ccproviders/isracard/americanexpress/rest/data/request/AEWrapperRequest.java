/*
 * Serializable pair of strings, "body" and "urlParameters", set once by the constructor and only
 * read back through getters, so an instance cannot change after creation.
 */
package com.welrato.safecharge.network.ccproviders.isracard.americanexpress.rest.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AEWrapperRequest implements Serializable
{
    @Expose
    @SerializedName("body")
    private String body;
    @Expose
    @SerializedName("urlParameters")
    private String urlParameters;

    /**
     * Stores both strings as given, with no encoding or null checks.
     */
    public AEWrapperRequest(String body, String urlParameters)
    {
        this.body = body;
        this.urlParameters = urlParameters;
    }

    public String getBody()
    {
        return body;
    }

    public String getUrlParameters()
    {
        return urlParameters;
    }
}
