// Stand-in for Google Maps (com.google.android.gms:play-services-maps, outside service SDK).
// No map can be drawn here: MapFragment's view lists its GoogleMap's markers as text, and it hands that
// GoogleMap to the callback of getMapAsync; SupportMapFragment never calls onMapReady.
// A camera move made by CameraUpdateFactory (GoogleMap.moveCamera ignores it).
package com.google.android.gms.maps;

public final class CameraUpdate {

    CameraUpdate() {
    }
}
