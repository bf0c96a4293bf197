package com.welrato.safecharge.data.location.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * The {@code geometry.location} of a geocoding result: latitude and longitude in degrees.
 */
public class Location {

    @SerializedName("lat")
    double lat;

    @SerializedName("lng")
    double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    @Override
    public String toString() {
        return "Location{" +
                "lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
