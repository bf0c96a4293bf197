/*
 * Holds an address as Gson parses it: the full text, a resolved form, a nested Location and a
 * string naming where the location came from.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address {

    /**
     * There are no setters and no declared constructor, so within this code only Gson's reflective
     * parsing fills these private fields.
     */
    @SerializedName("address_full")
    @Expose
    private String addressFull;
    @SerializedName("address_resolved")
    @Expose
    private String addressResolved;
    @SerializedName("location")
    @Expose
    private Location location;
    @SerializedName("location_source")
    @Expose
    private String locationSource;

    public String getAddressFull() {
        return addressFull;
    }

    public String getAddressResolved() {
        return addressResolved;
    }

    public Location getLocation() {
        return location;
    }

    public String getLocationSource() {
        return locationSource;
    }

}
