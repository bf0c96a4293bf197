// Stand-in for Google Maps (com.google.android.gms:play-services-maps, outside service SDK).
// No map can be shown here: MapFragment and SupportMapFragment accept the callback passed to
// getMapAsync but never call onMapReady, so the app never receives a GoogleMap.
// A camera move made by CameraUpdateFactory (GoogleMap.moveCamera ignores it).
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
