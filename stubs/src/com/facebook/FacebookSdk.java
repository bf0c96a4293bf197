// Stand-in for the Facebook SDK core (com.facebook.android:facebook-core, outside service SDK):
// sdkInitialize does nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Does nothing in this stub; the real SDK initializes itself here.
     */
    public static void sdkInitialize(Context context) {
    }
}
