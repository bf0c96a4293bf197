// Stand-in for Google Maps (com.google.android.gms:play-services-maps, outside service SDK).
// No map can be drawn here: MapFragment's view lists its GoogleMap's markers as text, and it hands that
// GoogleMap to the callback of getMapAsync, and so does SupportMapFragment.
// This map keeps its markers and shows each as "title (lat, lng)" in its fragment's view; camera moves
// and the other setters do nothing; the map is loaded as soon as it is ready.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final UiSettings uiSettings = new UiSettings();

    private final List<Marker> markers = new ArrayList<>();
    private final TextView view;

    GoogleMap(TextView view) {
        this.view = view;
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        for (Marker marker : markers) {
            text.append(text.length() > 0 ? "\n" : "").append(String.format(Locale.US, "%s (%.4f, %.4f)",
                    marker.getTitle(), marker.getPosition().latitude, marker.getPosition().longitude));
        }
        view.setText(text);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void clear() {
        markers.clear();
        show();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        show();
        return marker;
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
        view.post(callback::onMapLoaded);
    }
}
