/*
 * Holds descriptive data about one credit-card transaction: merchant contact and branch details,
 * promotion values, a free-text note, recurring and card-shown flags, bargain time and a format
 * version. Fields are package-private so the PackageHelper and Parcelable classes in this package
 * can read and write them directly, and Java serialization also carries them because the class is
 * Serializable. Only the full constructor stamps CURRENT_VERSION, so objects built any other way
 * carry whatever version those field writers leave.
 */
package com.welrato.safecharge.data.model.creditcard;

import com.welrato.safecharge.data.model.providers.common.CCProviderEnum;

import java.io.Serializable;

public class TransactionAdditionalDetails implements Serializable {

    /**
     * Version stamped by the full constructor; isLastVersion compares the stored version against
     * it.
     */
    private static final transient int CURRENT_VERSION = 17;

    String merchantAddress;
    String merchantPhone;
    String merchantFax;
    /**
     * Primitive, so it defaults to false, while the boxed fields default to null.
     */
    boolean isRecurring;
    String additionalNote;
    Boolean hasCreditCardShown;
    Float promotionAmount;
    String promotionCurrencyCode;
    Float promotionDiscountPercent;
    String promotionTitle;
    Integer bargainTime;
    String merchantBranch;
    String merchantBranchId;
    Integer version;

    /**
     * Leaves every field at its default, null or false for isRecurring, so getVersion returns 0
     * and isLastVersion returns false until version is assigned.
     */
    public TransactionAdditionalDetails() {
    }

    public String getAdditionalNote() {
        return additionalNote;
    }

    public Integer getBargainTime() {
        return bargainTime;
    }

    public Boolean getHasCreditCardShown() {
        return hasCreditCardShown;
    }

    public String getMerchantAddress() {
        return merchantAddress;
    }

    public String getMerchantBranch() {
        return merchantBranch;
    }

    public String getMerchantBranchId() {
        return merchantBranchId;
    }

    public String getMerchantFax() {
        return merchantFax;
    }

    public String getMerchantPhone() {
        return merchantPhone;
    }

    public Float getPromotionAmount() {
        return promotionAmount;
    }

    public String getPromotionCurrencyCode() {
        return promotionCurrencyCode;
    }

    public Float getPromotionDiscountPercent() {
        return promotionDiscountPercent;
    }

    public String getPromotionTitle() {
        return promotionTitle;
    }

    /**
     * Final, so the format cannot be overridden, but the prefix can change through
     * getProviderEnum. With getProviderEnum returning null, as here, and merchantBranchId "42",
     * the result is "42"; with an enum whose getAbbrev returns "AB" it would be "AB_42". A null
     * merchantBranchId yields null whatever the provider.
     */
    final public String getProviderSpecificMerchantBranchId() {
        if (merchantBranchId == null) return null;
        return (getProviderEnum() != null ? getProviderEnum().getAbbrev() + "_" : "") + merchantBranchId;
    }

    public Integer getVersion() {
        // Maps a missing version to 0, so callers never unbox null; a stored 17 comes back as 17.
        return version == null ? 0 : version;
    }

    public Boolean isLastVersion() {
        // Boxed but never null: false when version is null or differs from CURRENT_VERSION, true
        // only when it equals 17.
        return version != null && version.equals(CURRENT_VERSION);
    }

    public boolean isRecurring() {
        return isRecurring;
    }

    /**
     * Returns null here, which leaves getProviderSpecificMerchantBranchId unprefixed; an override
     * returning an enum is what adds the prefix.
     */
    public CCProviderEnum getProviderEnum() {
        return null;
    }

    @Override
    public String toString() {
        return "TransactionAdditionalDetails{" +
                "version=" + version +
                ", merchantAddress='" + merchantAddress + '\'' +
                ", merchantPhone='" + merchantPhone + '\'' +
                ", merchantFax='" + merchantFax + '\'' +
                ", isRecurring=" + isRecurring +
                ", bargainTime=" + bargainTime +
                ", additionalNote='" + additionalNote + '\'' +
                ", hasCreditCardShown=" + hasCreditCardShown +
                ", promotionAmount=" + promotionAmount +
                ", promotionCurrencyCode='" + promotionCurrencyCode + '\'' +
                ", promotionTitle='" + promotionTitle + '\'' +
                ", merchantBranch='" + merchantBranch + '\'' +
                ", merchantBranchId='" + merchantBranchId + '\'' +
                '}';
    }

    /**
     * The parameter order differs from the field declarations: bargainTime comes seventh, before
     * promotionAmount, so callers must follow this signature.
     */
    public TransactionAdditionalDetails(String merchantAddress,
                                        String merchantPhone,
                                        String merchantFax,
                                        boolean isRecurring,
                                        String additionalNote,
                                        Boolean hasCreditCardShown,
                                        Integer bargainTime,
                                        Float promotionAmount,
                                        String promotionCurrencyCode,
                                        Float promotionDiscountPercent,
                                        String promotionTitle,
                                        String merchantBranch,
                                        String merchantBranchId) {
        this.merchantAddress = merchantAddress;
        this.merchantPhone = merchantPhone;
        this.merchantFax = merchantFax;
        this.isRecurring = isRecurring;
        this.additionalNote = additionalNote;
        this.hasCreditCardShown = hasCreditCardShown;
        this.promotionAmount = promotionAmount;
        this.promotionCurrencyCode = promotionCurrencyCode;
        this.promotionDiscountPercent = promotionDiscountPercent;
        this.promotionTitle = promotionTitle;
        this.bargainTime = bargainTime;
        this.merchantBranch = merchantBranch;
        this.merchantBranchId = merchantBranchId;
        this.version = CURRENT_VERSION;
    }
}
