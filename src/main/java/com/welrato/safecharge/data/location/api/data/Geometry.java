/*
 * Gson model of a result's geometry, holding its coordinates and location type. Either may be null
 * when absent, which is why LocationGeocoder drops results without a location; toString prints
 * both.
 */
package com.welrato.safecharge.data.location.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * The {@code geometry} of a geocoding result.
 */
public class Geometry {

    @SerializedName("location")
    Location location;

    @SerializedName("location_type")
    String locationType;

    public Location getLocation() {
        return location;
    }

    public String getLocationType() {
        return locationType;
    }

    @Override
    public String toString() {
        return "Geometry{" +
                "location=" + location +
                ", locationType='" + locationType + '\'' +
                '}';
    }
}
