package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * The form the user fills to request a lead offer.
 */
@Parcel
public class Lead {

    @Expose @SerializedName("fields") List<Field> fields = new ArrayList<>();

    public List<Field> getFields() {
        return fields;
    }

}
