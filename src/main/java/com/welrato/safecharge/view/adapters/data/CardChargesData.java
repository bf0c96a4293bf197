/*
 * Holds one card's monthly charges together with the provider result for the card and its display
 * customization. getId takes the id from the provider result when that result succeeded and from
 * its account otherwise.
 */
package com.welrato.safecharge.view.adapters.data;

import com.welrato.safecharge.data.model.MonthChargeData;
import com.welrato.safecharge.data.model.creditcard.CreditCard;
import com.welrato.safecharge.data.model.providers.data.ProviderResult;

import java.util.ArrayList;
import java.util.List;

public class CardChargesData {

    /**
     * These fields are package-private so the Parcelable wrapper in this package can assign them
     * directly while reading.
     */
    List<MonthChargeData> mMonthChargeDatas;
    ProviderResult<? extends CreditCard> mProviderResult;
    CardCustomization mCardCustomization;

    public CardChargesData() {
    }

    public CardCustomization getCardCustomization() {
        return mCardCustomization;
    }

    public String getId() {
        // mProviderResult must be set before this is called, because the no-argument constructor
        // leaves it null.
        if (mProviderResult.isSuccessful()) {
            return mProviderResult.getResult().getId();
        } else {
            return mProviderResult.getAccount().getId();
        }
    }

    public List<MonthChargeData> getMonthChargeDatas() {
        return mMonthChargeDatas;
    }

    public ProviderResult<? extends CreditCard> getProviderResult() {
        return mProviderResult;
    }

    @Override
    public String toString() {
        return "CardChargesData{" +
                "mMonthChargeDatas=" + mMonthChargeDatas +
                ", mProviderResult=" + mProviderResult +
                '}';
    }

    public CardChargesData(ProviderResult<? extends CreditCard> providerResult, List<MonthChargeData> monthChargeDatas, CardCustomization cardCustomization) {
        mProviderResult = providerResult;
        // A null month list is replaced with an empty ArrayList, so cards built through this
        // constructor start with a non-null list.
        mMonthChargeDatas = monthChargeDatas != null ? monthChargeDatas : new ArrayList<>();
        mCardCustomization = cardCustomization;
    }

    /**
     * This constructor leaves mCardCustomization null.
     */
    public CardChargesData(ProviderResult<? extends CreditCard> providerResult, List<MonthChargeData> monthChargeDatas) {
        mProviderResult = providerResult;
        mMonthChargeDatas = monthChargeDatas != null ? monthChargeDatas : new ArrayList<>();
    }
}
