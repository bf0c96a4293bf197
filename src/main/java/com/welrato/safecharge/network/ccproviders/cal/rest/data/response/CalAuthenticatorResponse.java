/*
 * Wraps the authenticator reply, which holds the inherited Response status plus a token string;
 * success is judged by the token alone.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response;

import com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data.Response;
import com.welrato.safecharge.utils.StringUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
public class CalAuthenticatorResponse extends CalBaseResponse {

    @Getter
    @Setter
    @SerializedName("token")
    @Expose
    private String token;

    public CalAuthenticatorResponse(Response response, String token) {
        super(response);
        this.token = token;
    }

    /**
     * Success depends only on whether StringUtils.isNotBlank accepts the token, and the inherited
     * status checks in CalBaseResponse are not consulted, so a reply with a warning or error
     * status and a token still counts as success.
     */
    @Override
    public boolean isSuccess() {
        return StringUtils.isNotBlank(getToken());
    }

    @Override
    public String toString() {
        return "CalAuthenticatorResponse" + "{" +
                "token='" + token + '\'' +
                '}' + " " + super.toString();
    }
}
