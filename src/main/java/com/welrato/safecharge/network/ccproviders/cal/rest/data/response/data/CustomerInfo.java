/*
 * Customer fields that Gson reads from the JSON keys FirstName, LastName, Id, Email and Phone,
 * exposed through Lombok getters. Any key missing from the response leaves its field null.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class CustomerInfo {

    @SerializedName("FirstName")
    @Expose
    private String firstName;

    @SerializedName("LastName")
    @Expose
    private String lastName;

    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("Email")
    @Expose
    private String email;

    @SerializedName("Phone")
    @Expose
    private String phone;

    /**
     * Only the names appear in the text form; id, email and phone do not.
     */
    @Override
    public String toString() {
        return "CustomerInfo" + "{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                '}';
    }
}
