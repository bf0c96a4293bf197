/*
 * Holds a latitude and longitude that Gson reads from JSON, and converts them to a Google Maps
 * LatLng; both must be non-null, since unboxing a null Double throws.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lon")
    @Expose
    private Double lon;

    public LatLng toLatLng() {
        return new LatLng(lat, lon);
    }

}
