// Stand-in for Play services auth / Smart Lock (com.google.android.gms:play-services-auth, outside
// service SDK): hands out the credentials client.
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

public final class Credentials {

    private Credentials() {
    }

    /**
     * Ignores both arguments, which Play services uses to build the client.
     */
    public static CredentialsClient getClient(Activity activity, CredentialsOptions options) {
        return new CredentialsClient();
    }
}
