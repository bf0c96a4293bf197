/*
 * Registration response: Gson fills the "user" object into an SCUser, which stays null when the
 * key is absent.
 */
package com.welrato.safecharge.network.safecharge.rest.responses;

import com.welrato.safecharge.network.safecharge.rest.responses.data.SCUser;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SCRegisterResponse extends SCBaseResponse {

    @SerializedName("user")
    @Expose
    public SCUser user;

    public SCUser getUser() {
        return user;
    }
}
