/*
 * Holds the list of benefit categories that Gson parses from a response. It adds this list to
 * whatever SCBaseResponse already carries.
 */
package com.welrato.safecharge.network.safecharge.rest.responses;

import com.welrato.safecharge.network.safecharge.rest.responses.data.BenefitCategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SCBenefitsCategoriesResponse extends SCBaseResponse {

    @SerializedName("categories")
    @Expose
    public List<BenefitCategory> categories = new ArrayList<>();

    public List<BenefitCategory> getCategories() {
        return categories;
    }
}
