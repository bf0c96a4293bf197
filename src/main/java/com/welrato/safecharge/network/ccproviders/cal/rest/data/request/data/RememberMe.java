/*
 * Holds the remember-me block of a request body, which Gson maps to and from the JSON keys
 * IsRememberMe, UUID and authMethods. Lombok supplies the getters, the setters and both
 * constructors, and the all-arguments constructor takes its values in field order.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.request.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class RememberMe {
    @SerializedName("IsRememberMe")
    @Expose
    private Boolean isRememberMe;

    @SerializedName("UUID")
    @Expose
    private String UUID;

    @SerializedName("authMethods")
    @Expose
    private Integer authMethods;

    @Override
    public String toString() {
        return "RememberMe" + "{" +
                "isRememberMe=" + isRememberMe +
                ", uUID='" + UUID + '\'' +
                ", authMethods=" + authMethods +
                '}';
    }
}
