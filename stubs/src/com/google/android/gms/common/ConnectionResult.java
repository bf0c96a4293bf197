// Stand-in for Play services base (com.google.android.gms:play-services-base, outside service SDK):
// the result code the app compares against.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
