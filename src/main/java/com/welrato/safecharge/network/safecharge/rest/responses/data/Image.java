/*
 * Three image variants from the JSON keys "big", "medium" and "follow_up", kept in package-private
 * fields so Image$$Parcelable can copy them; each getter returns null when its key was absent.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Image {

    @Expose @SerializedName("big") String big;

    @Expose @SerializedName("medium") String medium;

    @Expose @SerializedName("follow_up") String followUp;

    public String getBig() {
        return big;
    }

    public String getFollowUp() {
        return followUp;
    }

    public String getMedium() {
        return medium;
    }

}
