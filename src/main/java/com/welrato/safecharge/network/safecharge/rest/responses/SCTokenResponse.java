/*
 * Token response fields filled by Gson: access and refresh tokens plus their expiry, each null
 * when its key is missing since all three are reference types.
 */
package com.welrato.safecharge.network.safecharge.rest.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SCTokenResponse extends SCBaseResponse {

    @SerializedName("access_token")
    @Expose
    public String accessToken;
    @SerializedName("refresh_token")
    @Expose
    public String refreshToken;
    /**
     * Lifetime of the access token in seconds
     */
    @SerializedName("expires_in")
    @Expose
    public Long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Boxed Long; callers must handle null before doing arithmetic with it.
     */
    public Long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
