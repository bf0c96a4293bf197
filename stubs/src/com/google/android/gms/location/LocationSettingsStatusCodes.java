// Stand-in for Play services location (com.google.android.gms:play-services-location, outside
// service SDK): the status code the app compares against.
package com.google.android.gms.location;

public final class LocationSettingsStatusCodes {
    public static final int RESOLUTION_REQUIRED = 6;

    private LocationSettingsStatusCodes() {
    }
}
