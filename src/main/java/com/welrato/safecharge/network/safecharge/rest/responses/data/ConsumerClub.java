/*
 * Holds a consumer club that Gson parses: an id, a name, a localized name, an image URL and a
 * suggested flag.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsumerClub {

    @SerializedName("id")
    @Expose
    Integer id;

    @SerializedName("name")
    @Expose
    String name;

    @SerializedName("localized_name")
    @Expose
    String localizedName;

    @SerializedName("image_url")
    @Expose
    String imageUrl;

    /**
     * This is the only field with a setter, so setSuggested can change the flag after parsing. It
     * is boxed, so isSuggested returns null when the key is absent and must be checked before
     * unboxing.
     */
    @SerializedName("suggested")
    @Expose
    Boolean suggested;

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public String getName() {
        return name;
    }

    public Boolean isSuggested() {
        return suggested;
    }

    public void setSuggested(Boolean suggested) {
        this.suggested = suggested;
    }
}
