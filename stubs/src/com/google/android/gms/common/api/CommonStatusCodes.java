// Stand-in for Play services base (com.google.android.gms:play-services-base, outside service SDK):
// the status code the app compares against.
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SIGN_IN_REQUIRED = 4;

    protected CommonStatusCodes() {
    }
}
