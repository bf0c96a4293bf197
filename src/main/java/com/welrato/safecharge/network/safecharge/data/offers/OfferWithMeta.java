/*
 * Pairs an Offer with the OfferMetadata describing its local state; OfferWithMeta$$Parcelable
 * reads both fields directly and rebuilds instances through the two-argument constructor.
 */
package com.welrato.safecharge.network.safecharge.data.offers;

import com.welrato.safecharge.network.safecharge.rest.responses.data.Offer;

public class OfferWithMeta {

    Offer offer;
    OfferMetadata offerMetadata;

    /**
     * Leaves both fields null until the setters run.
     */
    public OfferWithMeta() {
    }

    public OfferWithMeta(Offer offer, OfferMetadata offerMetadata) {
        this.offer = offer;
        this.offerMetadata = offerMetadata;
    }

    public OfferMetadata getMetadata() {
        return offerMetadata;
    }

    public Offer getOffer() {
        return offer;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
    }

    public void setOfferMetadata(OfferMetadata offerMetadata) {
        this.offerMetadata = offerMetadata;
    }
}
