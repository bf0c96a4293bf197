// Stand-in for Google Maps (com.google.android.gms:play-services-maps, outside service SDK).
// No map can be drawn here: MapFragment's view lists its GoogleMap's markers as text, and it hands that
// GoogleMap to the callback of getMapAsync; SupportMapFragment never calls onMapReady.
// This is the androidx Fragment form; it shows no view.
package com.google.android.gms.maps;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    public void getMapAsync(OnMapReadyCallback callback) {
        // never ready: no map service here
    }
}
