/*
 * Holds a response listing per-card totals as DealsSumCardsTotal entries, plus an isBankUser flag
 * kept as text, on top of the fields ResponseBean holds.
 */
package com.welrato.safecharge.network.ccproviders.isracard.common.rest.data.response.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DealsSumForDate217Bean extends ResponseBean {
    @SerializedName("isBankUser")
    @Expose
    private String isBankUser;

    @SerializedName("cardsTotal")
    @Expose
    private List<DealsSumCardsTotal> cardsTotal;

    /**
     * Starting cardsTotal empty means a response without that key yields an empty list, while
     * isBankUser still stays null.
     */
    public DealsSumForDate217Bean() {
        cardsTotal = new ArrayList<>();
    }

    public List<DealsSumCardsTotal> getCardsTotal() {
        return cardsTotal;
    }

    public String getIsBankUser() {
        return isBankUser;
    }

    public void setCardsTotal(List<DealsSumCardsTotal> cardsTotal) {
        this.cardsTotal = cardsTotal;
    }

    public void setIsBankUser(String isBankUser) {
        this.isBankUser = isBankUser;
    }
}
