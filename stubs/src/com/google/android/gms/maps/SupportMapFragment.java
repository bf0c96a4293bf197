// Stand-in for Google Maps (com.google.android.gms:play-services-maps, outside service SDK).
// No map can be drawn here: MapFragment's view lists its GoogleMap's markers as text, and it hands that
// GoogleMap to the callback of getMapAsync; SupportMapFragment never calls onMapReady.
// This is the androidx Fragment form; it shows no view.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {

    /** An empty view, nothing drawn: a layout's fragment tag needs its fragment to make one. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // never ready: no map service here
    }
}
