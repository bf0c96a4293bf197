package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The anonymous user the server made for this installation; the password is the server's
 * generated secret, used to obtain access tokens.
 */
public class SCUser {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("password")
    @Expose
    private String password;

    public String getPassword() {
        return password;
    }

    public String getUserId() {
        return userId;
    }

}
