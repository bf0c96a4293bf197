// Stand-in for Google Maps (com.google.android.gms:play-services-maps, outside service SDK).
// No map can be drawn here: MapFragment's view lists its GoogleMap's markers as text, and it hands that
// GoogleMap to the callback of getMapAsync, and so does SupportMapFragment.
// This is the android.app.Fragment form; like the real one it calls onMapReady on the main thread, later.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        map = new GoogleMap(view);
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
