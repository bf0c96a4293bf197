/*
 * Response data that carries a userName from JSON on top of whatever ResponseBean holds. Its text
 * form puts its own field first and then appends the superclass's text.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateIdDataBean extends ResponseBean {

    @Expose
    @SerializedName("userName")
    private String userName;

    public ValidateIdDataBean() {
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "ValidateIdDataBean{" +
                "userName='" + userName + '\'' +
                "} " + super.toString();
    }
}
