// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core, outside service SDK):
// app-event logging that records nothing.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /**
     * Records nothing here, unlike the real logger, which sends the event.
     */
    public void logEvent(String eventName, Bundle parameters) {
    }
}
