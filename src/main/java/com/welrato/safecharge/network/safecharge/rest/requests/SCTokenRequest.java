/*
 * Only the two static factories can build a request; each fills the fields of its grant type and
 * passes null for the rest, so with Gson's default settings the unused keys are left out of the
 * JSON.
 */
package com.welrato.safecharge.network.safecharge.rest.requests;

import com.welrato.safecharge.network.safecharge.rest.requests.data.SCGrantType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OAuth-style token request: {@link SCGrantType#PASSWORD} with the registered user's id and
 * password, or {@link SCGrantType#REFRESH_TOKEN} with the last refresh token.
 */
@SuppressWarnings("unused")
public class SCTokenRequest {

    @Expose
    @SerializedName("grant_type")
    private String grantType;
    @Expose
    @SerializedName("username")
    private String username;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * Private so that no caller can mix password and refresh-token fields in one request.
     */
    private SCTokenRequest(String grantType, String username, String password, String refreshToken) {
        this.grantType = grantType;
        this.username = username;
        this.password = password;
        this.refreshToken = refreshToken;
    }

    /**
     * The user id travels under the JSON key "username".
     */
    public static SCTokenRequest password(String userId, String password) {
        return new SCTokenRequest(SCGrantType.PASSWORD, userId, password, null);
    }

    public static SCTokenRequest refreshToken(String refreshToken) {
        return new SCTokenRequest(SCGrantType.REFRESH_TOKEN, null, null, refreshToken);
    }

}
