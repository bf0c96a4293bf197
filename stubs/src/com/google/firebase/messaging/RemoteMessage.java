// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, outside service SDK):
// a push message carrying a data map. Made with the public constructor; it has no sender.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    public Map<String, String> getData() {
        return data;
    }

    /** Sender of the message; there is none here, so null. */
    public String getFrom() {
        return null;
    }
}
