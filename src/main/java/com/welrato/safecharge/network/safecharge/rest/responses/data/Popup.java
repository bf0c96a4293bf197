/*
 * Holds a popup's body, cta and title strings, which Gson fills from JSON keys of the same names;
 * they are read through getters only, and a missing key leaves its field null.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Popup {

    @Expose @SerializedName("body") String body;

    @Expose @SerializedName("cta") String cta;

    @Expose @SerializedName("title") String title;

    public String getBody() {
        return body;
    }

    public String getCta() {
        return cta;
    }

    public String getTitle() {
        return title;
    }

}
