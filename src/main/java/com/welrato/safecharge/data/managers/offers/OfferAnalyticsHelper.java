/*
 * Flattens an offer's id and its advertiser's name, campaign and ad network into a string map. The
 * source variant builds on that map and adds one more key.
 */
package com.welrato.safecharge.data.managers.offers;

import com.welrato.safecharge.network.safecharge.data.offers.OfferWithMeta;
import com.welrato.safecharge.network.safecharge.rest.responses.data.Offer;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to generate a map of common offer analytic params for logging.
 */
public class OfferAnalyticsHelper {

    /**
     * Offer and advertiser are dereferenced without checks, so a null offer or advertiser throws
     * NullPointerException. Null string fields are stored as null values, which HashMap accepts.
     */
    public static Map<String, String> buildAnalyticsParams(OfferWithMeta offerWithMeta) {
        Map<String, String> params = new HashMap<>();
        Offer offer = offerWithMeta.getOffer();
        params.put("offer_id", offer.getId());
        params.put("advertiser_name", offer.getAdvertiser().getName());
        params.put("advertiser_campaign", offer.getAdvertiser().getCampaign());
        params.put("ad_network", offer.getAdvertiser().getAdNetwork());

        return params;
    }

    public static Map<String, String> buildAnalyticsParamsWithSource(OfferWithMeta offerWithMeta,
                                                                     String source) {
        // A fresh map is built on each call, so adding a key here does not affect other callers.
        Map<String, String> params = buildAnalyticsParams(offerWithMeta);
        // The key is uppercase, unlike the other lowercase keys; a null source is stored as a null
        // value.
        params.put("SOURCE", source);
        return params;
    }
}
