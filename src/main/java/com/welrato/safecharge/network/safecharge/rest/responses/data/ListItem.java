package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * How an offer shows as a row of the offers inbox.
 */
@Parcel
public class ListItem {

    @Expose @SerializedName("title") String title;

    @Expose @SerializedName("content") String content;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

}
