// Stand-in for ReactiveLocationProvider (pl.charmas.android:android-reactive-location 0.10, not
// served here; wraps Play services location): RxJava 1 observables of a location that is not
// measured but set by a test or the start command through setLocation(Location) (the one member
// added to the real API). Until it is set, no location is known (the observables are empty).
// The location settings check always reports success.
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import rx.Observable;

public class ReactiveLocationProvider {

    private static final int STATUS_SUCCESS = 0;

    private static volatile Location location;

    public ReactiveLocationProvider(Context context) {
    }

    /** Sets the location every provider reports from now on; null means "no location known". */
    public static void setLocation(Location newLocation) {
        location = newLocation;
    }

    /** Emits the current location (if one is set) and completes. */
    public Observable<Location> getLastKnownLocation() {
        return Observable.defer(ReactiveLocationProvider::currentLocation);
    }

    /** Emits the current location (if one is set) once and completes; no further updates come. */
    public Observable<Location> getUpdatedLocation(LocationRequest request) {
        return Observable.defer(ReactiveLocationProvider::currentLocation);
    }

    /** Emits one result whose status is success: the settings never need changing here. */
    public Observable<LocationSettingsResult> checkLocationSettings(LocationSettingsRequest request) {
        return Observable.just(new LocationSettingsResult(new Status(STATUS_SUCCESS)));
    }

    private static Observable<Location> currentLocation() {
        Location current = location;
        return current == null ? Observable.<Location>empty() : Observable.just(current);
    }
}
