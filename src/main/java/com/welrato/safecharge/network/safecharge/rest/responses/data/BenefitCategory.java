/*
 * Describes a benefit category that Gson parses, with an id, a name, a localized name, an image
 * URL and a colour string. Identity rests on id alone: equals and hashCode both use only that
 * field, so instances from different responses with the same id match in sets and maps. A fixed
 * ALL entry supplies a local category whose display name comes from app resources.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.welrato.safecharge.R;
import com.welrato.safecharge.application.SafeChargeApplication;
import com.welrato.safecharge.utils.Objects;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BenefitCategory implements Serializable {

    /**
     * Category declares the same value under the same name, but the two are separate constants.
     */
    public static final Integer UNCATEGORIZED_ID = 999;

    /**
     * Built when the class is first loaded, which calls
     * SafeChargeApplication.getAppContext().getString, so the application context must exist
     * before any code touches BenefitCategory. Its id is -1, so any category with id -1 equals
     * ALL.
     */
    public static final BenefitCategory ALL = new BenefitCategory(-1, "All",
            SafeChargeApplication.getAppContext().getString(R.string.category_all),
            "asset:///category-all.png", "#6E6E6E");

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

    @SerializedName("color")
    @Expose
    String color;

    public BenefitCategory(Integer id, String name, String localizedName, String imageUrl, String color) {
        this.id = id;
        this.name = name;
        this.localizedName = localizedName;
        this.imageUrl = imageUrl;
        this.color = color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BenefitCategory that = (BenefitCategory) o;
        // Only id is compared: two categories with id 5 are equal even if their names or colours
        // differ. An instance of a subclass never equals one of this class, because the classes
        // must match.
        return Objects.equal(id, that.id);
    }

    public String getColor() {
        return color;
    }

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

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal categories always produce the same hash.
        return Objects.hash(id);
    }
}
