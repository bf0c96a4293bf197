// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, outside service SDK):
// a singleton whose logEvent records nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
    }

    public static class Event {
        public static final String SHARE = "share";

        private Event() {
        }
    }

    public static class Param {
        public static final String METHOD = "method";

        private Param() {
        }
    }
}
