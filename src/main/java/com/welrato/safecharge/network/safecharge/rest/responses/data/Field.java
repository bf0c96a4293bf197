/*
 * Gson maps the "type" string to Field.Type through the constants' @SerializedName values.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One input of a lead form.
 */
@Parcel
public class Field {

    @Expose @SerializedName("type") Type type;

    public Type getType() {
        return type;
    }

    /**
     * Lead form input kinds; Gson matches JSON strings such as "phone" to PHONE, and an unknown
     * string gives a null type.
     */
    public enum Type {
        @SerializedName("id") ID,
        @SerializedName("full_name") FULL_NAME,
        @SerializedName("first_name") FIRST_NAME,
        @SerializedName("last_name") LAST_NAME,
        @SerializedName("phone") PHONE,
        @SerializedName("email") EMAIL
    }

}
