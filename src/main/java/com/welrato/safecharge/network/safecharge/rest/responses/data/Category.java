/*
 * Describes a category as Gson parses it: an id, a name, a localized name, an image URL, a colour
 * and a list of sector alias strings. equals and hashCode depend only on id, so categories with
 * the same id are interchangeable in sets and maps, whatever their other fields hold.
 * Category$$Parcelable builds instances through the six-argument constructor, the only constructor
 * declared.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.welrato.safecharge.utils.Objects;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Category implements Serializable {

    /**
     * Same value as BenefitCategory.UNCATEGORIZED_ID, but a separate constant.
     */
    public static final Integer UNCATEGORIZED_ID = 999;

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

    @SerializedName("sector_aliases")
    @Expose
    List<String> sectorAliases = new ArrayList<>();

    @SerializedName("color")
    @Expose
    String color;

    public Category(Integer id, String name, String localizedName, String imageUrl, List<String> sectorAliases, String color) {
        this.id = id;
        this.name = name;
        this.localizedName = localizedName;
        this.imageUrl = imageUrl;
        this.sectorAliases = sectorAliases;
        this.color = color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Category category = (Category) o;
        // Only id is compared: a Category with id 3 and another with id 3 but a different name are
        // equal.
        return Objects.equal(id, category.id);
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

    public List<String> getSectorAliases() {
        return sectorAliases;
    }

    @Override
    public int hashCode() {
        // Hashes only id, matching equals, so equal categories land in the same hash bucket.
        return Objects.hash(id);
    }
}
