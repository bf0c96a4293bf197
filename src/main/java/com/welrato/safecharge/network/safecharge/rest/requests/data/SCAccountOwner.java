/*
 * Request data describing the owner of an account: six strings stored once by the constructor and
 * written by Gson under snake_case keys such as "first_name" and "id_number".
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCAccountOwner {

    @Expose
    @SerializedName("first_name")
    private String firstName;
    @Expose
    @SerializedName("last_name")
    private String lastName;
    @Expose
    @SerializedName("full_name")
    private String fullName;
    @Expose
    @SerializedName("id_number")
    private String idNumber;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("phone_number")
    private String phoneNumber;

    /**
     * Values are kept exactly as passed; full name is sent alongside first and last name, so
     * keeping them consistent is up to the caller.
     */
    public SCAccountOwner(String firstName, String lastName, String fullName,
            String idNumber, String email, String phoneNumber) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.fullName = fullName;
        this.idNumber = idNumber;
        this.email = email;
        this.phoneNumber = phoneNumber;
    }

}
