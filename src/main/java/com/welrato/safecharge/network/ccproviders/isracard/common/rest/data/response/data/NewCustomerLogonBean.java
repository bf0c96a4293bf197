/*
 * Carries a logon reply's first and last name beside the inherited return code and message. The
 * names have no setters, and neither constructor sets them, so only reflection such as Gson's
 * fills them.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewCustomerLogonBean extends ResponseBean {

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    public NewCustomerLogonBean() {
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public String toString() {
        return "NewCustomerLogonBean{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                "} " + super.toString();
    }

    /**
     * Sets only the inherited fields, so firstName and lastName stay null.
     */
    public NewCustomerLogonBean(String returnCode, String message) {
        super(returnCode, message);
    }

}
