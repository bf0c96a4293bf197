/*
 * Categories response, extending SCBaseResponse.
 */
package com.welrato.safecharge.network.safecharge.rest.responses;

import com.welrato.safecharge.network.safecharge.rest.responses.data.Category;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SCCategoriesResponse extends SCBaseResponse {

    /**
     * Starts empty, so when Gson builds the object through its no-arg constructor and the
     * "categories" key is absent, getCategories returns an empty list rather than null.
     */
    @SerializedName("categories")
    @Expose
    public List<Category> categories = new ArrayList<>();

    public List<Category> getCategories() {
        return categories;
    }
}
