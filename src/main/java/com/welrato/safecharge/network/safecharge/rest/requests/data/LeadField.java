/*
 * Gson sends name and value as JSON, and the Parcelable wrapper in this package copies the same
 * package-private fields.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * One name/value pair sent with a lead request.
 */
@Parcel
public class LeadField {

    @Expose
    @SerializedName("name")
    String name;

    @Expose
    @SerializedName("value")
    String value;

    /**
     * The Parcelable wrapper reads name then value and calls this constructor.
     */
    @ParcelConstructor
    public LeadField(String name, String value) {
        this.name = name;
        this.value = value;
    }

}
