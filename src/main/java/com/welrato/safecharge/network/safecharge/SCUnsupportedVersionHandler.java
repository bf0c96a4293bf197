package com.welrato.safecharge.network.safecharge;

import android.content.Context;
import android.content.Intent;

import com.welrato.safecharge.activities.NewVersionActivity;
import com.welrato.safecharge.application.SafeChargeApplication;

import timber.log.Timber;

/**
 * Called by the SafeCharge REST client when the server answers
 * {@link com.welrato.safecharge.network.safecharge.rest.responses.data.APIErrorCode#CLIENT_ERROR_UNSUPPORTED_CLIENT_VERSION}:
 * sends the user to the screen that asks for an update.
 */
public class SCUnsupportedVersionHandler {

    public SCUnsupportedVersionHandler() {
    }

    public void onUnsupportedVersion() {
        Timber.w("SafeCharge server does not support this client version");
        Context context = SafeChargeApplication.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, NewVersionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
