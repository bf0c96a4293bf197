package com.welrato.safecharge.network.safecharge.rest.responses.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount {

    @SerializedName("consumer_club_id")
    @Expose
    private Integer consumerClubId;
    @SerializedName("discount_percentage")
    @Expose
    private Float discountPercentage;

    public Integer getConsumerClubId() {
        return consumerClubId;
    }

    /**
     * @return the discount in percent, or null when the club gives another kind of benefit
     */
    public Float getDiscountPercentage() {
        return discountPercentage;
    }

}
