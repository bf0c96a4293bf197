/*
 * Gson model of one geocoding result with its formatted address and geometry. Fields stay null
 * when missing from the JSON, and toString nests the geometry's own toString output.
 */
package com.welrato.safecharge.data.location.api.data;

import com.google.gson.annotations.SerializedName;

/**
 * One result of the Google Geocoding API ({@code results[]} of {@code geocode/json}).
 */
public class Result {

    @SerializedName("formatted_address")
    String formattedAddress;

    @SerializedName("geometry")
    Geometry geometry;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    @Override
    public String toString() {
        return "Result{" +
                "formattedAddress='" + formattedAddress + '\'' +
                ", geometry=" + geometry +
                '}';
    }
}
