/*
 * Holds one benefit entry as Gson parses it: an Address, a category id, a list of Discount
 * objects, a distance, a string id, the merchant name and phone numbers.
 */
package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Benefit {

    @SerializedName("address")
    @Expose
    private Address address;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("discounts")
    @Expose
    private List<Discount> discounts = null;
    @SerializedName("distance")
    @Expose
    private Integer distance;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("merchant_name")
    @Expose
    private String merchantName;
    @SerializedName("phone_numbers")
    @Expose
    private List<String> phoneNumbers = null;

    public Address getAddress() {
        return address;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public List<Discount> getDiscounts() {
        return discounts;
    }

    public Integer getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

}
