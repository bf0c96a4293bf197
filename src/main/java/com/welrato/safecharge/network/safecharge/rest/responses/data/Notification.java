/*
 * Title and content of a server notification, filled by Gson from exposed JSON fields and made
 * parcelable by Parceler, which sets these package-visible fields directly.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Notification {

    @Expose @SerializedName("title") String title;

    @Expose @SerializedName("content") String content;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

}
