// Stand-in for Google Maps (com.google.android.gms:play-services-maps, outside service SDK):
// a marker on the map, carrying the app's tag. The public constructor is not in the app's calls;
// it exists because GoogleMap.addMarker (another package) has to make markers.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;
    private final String title;
    private Object tag;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.title = options.title;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
