/*
 * Offers push message whose flag is true only when new_offers is "true" in any letter case; a
 * missing key or any other text gives false.
 */
package com.welrato.safecharge.services.fcm;

import java.util.Map;

public class OffersFCMMessage extends FCMMessage {

    private final boolean newOffers;

    public OffersFCMMessage(Map<String, String> data) {
        super("offers");
        this.newOffers = "true".equalsIgnoreCase(data.get("new_offers"));
    }

    public boolean getNewOffers() {
        return newOffers;
    }

}
