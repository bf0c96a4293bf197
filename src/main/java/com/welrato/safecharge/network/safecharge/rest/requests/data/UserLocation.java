/*
 * Holds lon and lat as public boxed Doubles. The constructor takes lon before lat, so passing them
 * the other way round swaps the values.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLocation {

    @Expose
    @SerializedName("lon")
    public Double lon;

    @Expose
    @SerializedName("lat")
    public Double lat;

    public UserLocation(Double lon, Double lat) {
        this.lon = lon;
        this.lat = lat;
    }


}
