/*
 * Merchant details that Gson reads from JSON with capitalised keys. Each is a string field with a
 * Lombok getter, and it stays null when its key is absent.
 */
package com.welrato.safecharge.network.ccproviders.cal.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;

@Getter
public class MerchantDetails {

    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("Name")
    @Expose
    private String name;

    @SerializedName("Address")
    @Expose
    private String address;

    @SerializedName("PhoneNumber")
    @Expose
    private String phoneNumber;

    @SerializedName("FaxNumber")
    @Expose
    private String faxNumber;

    @SerializedName("SectorName")
    @Expose
    private String sectorName;

    /**
     * The text form shows name, address and sector only, leaving out the id and the phone and fax
     * numbers.
     */
    @Override
    public String toString() {
        return "MerchantDetails" + "{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", sectorName='" + sectorName + '\'' +
                '}';
    }
}
