// Stand-in for AMap's MarkerOptions; not that library.
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng position;
    /**
     * Neither icon nor draggable is read here, unlike in AMap.
     */
    private BitmapDescriptor icon;
    private boolean draggable;

    public MarkerOptions position(LatLng latLng) {
        position = latLng;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor descriptor) {
        icon = descriptor;
        return this;
    }

    public MarkerOptions draggable(boolean drag) {
        draggable = drag;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
