/*
 * Bundles a list of offers with a long lastRetrieved value, read back through the getters.
 */
package com.welrato.safecharge.network.safecharge.data.offers;

import com.welrato.safecharge.network.safecharge.rest.responses.data.Offer;

import java.util.ArrayList;
import java.util.List;

public class OffersData {

    private List<Offer> offers;
    private long lastRetrieved;

    /**
     * The empty form holds a new, empty ArrayList and a lastRetrieved of 0.
     */
    public OffersData() {
        offers = new ArrayList<>();
        lastRetrieved = 0L;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * here.
     */
    public OffersData(List<Offer> offers, long lastRetrieved) {
        this.offers = offers;
        this.lastRetrieved = lastRetrieved;
    }

    public long getLastRetrieved() {
        return lastRetrieved;
    }

    public List<Offer> getOffers() {
        return offers;
    }
}
