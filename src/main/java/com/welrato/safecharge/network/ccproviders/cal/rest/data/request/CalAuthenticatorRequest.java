/*
 * Login request body with username, password and rememberMe, written as JSON under those keys.
 * Lombok adds getters and an all-fields constructor that takes the fields in their declared order.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.request;

import com.welrato.safecharge.network.ccproviders.cal.rest.data.request.data.RememberMe;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class CalAuthenticatorRequest {
    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("password")
    @Expose
    private String password;

    @SerializedName("rememberMe")
    @Expose
    private RememberMe rememberMe;

    /**
     * The text form lists username and rememberMe only; the password is left out.
     */
    @Override
    public String toString() {
        return "CalAuthenticatorRequest" + "{" +
                "username='" + username + '\'' +
                ", rememberMe=" + rememberMe +
                '}';
    }
}
