/*
 * Groups a list item, an image, a notification and a popup that Gson parses from one JSON object.
 * The fields are package-private so that Content$$Parcelable can set them after calling new
 * Content().
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Content {

    @SerializedName("list_item")
    @Expose
    ListItem listItem;

    @SerializedName("image")
    @Expose
    Image image;

    @SerializedName("notification")
    @Expose
    Notification notification;

    @SerializedName("popup")
    @Expose
    Popup popup;

    public Image getImage() {
        return image;
    }

    public ListItem getListItem() {
        return listItem;
    }

    public Notification getNotification() {
        return notification;
    }

    public Popup getPopup() {
        return popup;
    }
}
