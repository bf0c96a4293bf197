// Stand-in for Play services base (com.google.android.gms:play-services-base, outside service SDK):
// the status of a call. There is never a resolution here, so startResolutionForResult throws.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Always throws here; Play services starts a resolution when there is one.
     */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No resolution available (status " + statusCode + ")");
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
