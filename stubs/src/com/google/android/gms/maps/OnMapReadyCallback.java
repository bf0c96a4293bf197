// Stand-in for Google Maps (com.google.android.gms:play-services-maps, outside service SDK).
// No map can be shown here: MapFragment and SupportMapFragment accept the callback passed to
// getMapAsync but never call onMapReady, so the app never receives a GoogleMap.
// This is the callback type for getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
