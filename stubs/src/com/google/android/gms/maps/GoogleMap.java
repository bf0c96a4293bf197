// Stand-in for Google Maps (com.google.android.gms:play-services-maps, outside service SDK).
// No map can be shown here: MapFragment and SupportMapFragment accept the callback passed to
// getMapAsync but never call onMapReady, so the app never receives a GoogleMap.
// GoogleMap itself is only here for the types the app names; it is never created, and its
// setters do nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final UiSettings uiSettings = new UiSettings();

    private GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void clear() {
    }

    public Marker addMarker(MarkerOptions options) {
        return new Marker(options);
    }

    public void moveCamera(CameraUpdate update) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setPadding(int left, int top, int right, int bottom) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
    }
}
