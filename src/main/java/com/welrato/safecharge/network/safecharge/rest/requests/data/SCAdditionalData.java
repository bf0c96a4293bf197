/*
 * Carries per-transaction extras under additional_data for SCTransactionAD: merchant contact
 * strings, a note, two flags, a provider category and its id, a bargain time, and promotion title,
 * sum and percent. Every field is a boxed type, so each can be left null on its own.
 */
package com.welrato.safecharge.network.safecharge.rest.requests.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SCAdditionalData {

    @Expose
    @SerializedName("ver")
    private Integer ver;
    @Expose
    @SerializedName("merchant_address")
    private String merchantAddress;
    @Expose
    @SerializedName("merchant_phone")
    private String merchantPhone;
    @Expose
    @SerializedName("merchant_fax")
    private String merchantFax;
    @Expose
    @SerializedName("additional_note")
    private String additionalNote;
    /**
     * A boxed Boolean rather than boolean, so it can be true, false or null, and null is not
     * turned into false.
     */
    @Expose
    @SerializedName("is_recurring")
    private Boolean isRecurring;
    @Expose
    @SerializedName("provider_category")
    private String providerCategory;
    @Expose
    @SerializedName("provider_category_id")
    private String providerCategoryId;
    @Expose
    @SerializedName("credit_card_shown")
    private Boolean creditCardShown;
    @Expose
    @SerializedName("bargain_time")
    private Integer bargainTime;
    @Expose
    @SerializedName("promotion_title")
    private String promotionTitle;
    /**
     * Reuses SCSum, so the promotion sum is an Integer amount paired with a currency string, the
     * same shape used for bargains, charges and debits.
     */
    @Expose
    @SerializedName("promotion_sum")
    private SCSum promotionSum;
    /**
     * A Float, unlike the Integer sums, so fractional percentages fit here: Gson writes 12.5f as
     * the JSON number 12.5.
     */
    @Expose
    @SerializedName("promotion_discount_percent")
    private Float promotionDiscountPercent;

    /**
     * Takes all thirteen values by position, with long runs of String parameters and two Boolean
     * ones, so argument order must follow this parameter list exactly.
     */
    public SCAdditionalData(Integer ver, String merchantAddress, String merchantPhone,
            String merchantFax, String additionalNote, Boolean isRecurring,
            String providerCategory, String providerCategoryId, Boolean creditCardShown,
            Integer bargainTime, String promotionTitle, SCSum promotionSum,
            Float promotionDiscountPercent) {
        this.ver = ver;
        this.merchantAddress = merchantAddress;
        this.merchantPhone = merchantPhone;
        this.merchantFax = merchantFax;
        this.additionalNote = additionalNote;
        this.isRecurring = isRecurring;
        this.providerCategory = providerCategory;
        this.providerCategoryId = providerCategoryId;
        this.creditCardShown = creditCardShown;
        this.bargainTime = bargainTime;
        this.promotionTitle = promotionTitle;
        this.promotionSum = promotionSum;
        this.promotionDiscountPercent = promotionDiscountPercent;
    }

}
