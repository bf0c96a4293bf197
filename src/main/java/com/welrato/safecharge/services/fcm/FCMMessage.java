/*
 * Base for push messages, each tagged with a type string; fromData picks the subclass from the
 * "type" entry of the message data.
 */
package com.welrato.safecharge.services.fcm;

import java.util.Map;

public abstract class FCMMessage {

    String type;

    protected FCMMessage(String type) {
        this.type = type;
    }

    public static FCMMessage fromData(Map<String, String> data) {
        String type = data.get("type");
        if (null == type) {
            return null;
        }

        // For example, {type=offers, new_offers=true} gives an OffersFCMMessage; a missing type
        // gives null.
        switch (type) {
            case "register_token":
                return new RegisterTokenFCMMessage(data);
            case "transactions":
                return new TransactionsFCMMessage(data);
            case "offers":
                return new OffersFCMMessage(data);
        }

        // Unknown message types are ignored
        return null;
    }

    public String getType() {
        return type;
    }
}
