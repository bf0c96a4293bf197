// Stand-in for Flurry Analytics (com.flurry.android:analytics, outside service SDK): sessions and
// events are accepted and recorded nothing.
package com.flurry.android;

import android.content.Context;

import java.util.Map;

public final class FlurryAgent {

    private FlurryAgent() {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }

    public static void logEvent(String eventName) {
    }

    public static void logEvent(String eventName, Map<String, String> parameters) {
    }

    public static void endTimedEvent(String eventName) {
    }

    public static void endTimedEvent(String eventName, Map<String, String> parameters) {
    }

    public static class Builder {
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        /**
         * Ignores the key here; Flurry initializes its agent with it.
         */
        public void build(Context context, String apiKey) {
        }
    }
}
