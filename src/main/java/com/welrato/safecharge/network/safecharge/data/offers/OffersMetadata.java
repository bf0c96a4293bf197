/*
 * Maps string keys to OfferMetadata records; the no-argument constructor starts with an empty
 * HashMap, while the other keeps the given map by reference.
 */
package com.welrato.safecharge.network.safecharge.data.offers;

import java.util.HashMap;
import java.util.Map;

public class OffersMetadata {

    private Map<String, OfferMetadata> mapping;
    
    public OffersMetadata() {
        mapping = new HashMap<>();
    }

    public OffersMetadata(Map<String, OfferMetadata> mapping) {
        this.mapping = mapping;
    }

    public Map<String, OfferMetadata> getMapping() {
        return mapping;
    }

}
