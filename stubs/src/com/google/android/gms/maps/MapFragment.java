// Stand-in for Google Maps (com.google.android.gms:play-services-maps, outside service SDK).
// No map can be shown here: MapFragment and SupportMapFragment accept the callback passed to
// getMapAsync but never call onMapReady, so the app never receives a GoogleMap.
// This is the android.app.Fragment form; it shows no view.
package com.google.android.gms.maps;

import android.app.Fragment;

public class MapFragment extends Fragment {

    public void getMapAsync(OnMapReadyCallback callback) {
        // never ready: no map service here
    }
}
