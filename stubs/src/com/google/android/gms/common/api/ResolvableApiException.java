// Stand-in for Play services base (com.google.android.gms:play-services-base, outside service SDK):
// an ApiException the user could resolve. There is never a resolution here, so
// startResolutionForResult throws. (The stand-in SDKs never produce this exception.)
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(Status status) {
        super(status);
    }

    /**
     * Always throws here; Play services would start the resolution.
     */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No resolution available (status " + getStatusCode() + ")");
    }
}
