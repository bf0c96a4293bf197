/*
 * Display hints for an item, mapped by Gson and copied by Display$$Parcelable through the
 * package-private fields.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Display {

    @Expose @SerializedName("priority") Integer priority;

    @Expose @SerializedName("notification") Boolean notification;

    public Integer getPriority() {
        return priority;
    }

    /**
     * A missing or null notification counts as false.
     */
    public boolean isNotification() {
        return Boolean.TRUE.equals(notification);
    }

}
