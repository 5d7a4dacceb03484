// Stand-in for AMap's UiSettings: keeps the switches; not that library.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, myLocationButton, compass, scaleControls, rotateGestures = true, tiltGestures = true;

    public void setZoomControlsEnabled(boolean on) {
        zoomControls = on;
    }

    public void setMyLocationButtonEnabled(boolean on) {
        myLocationButton = on;
    }

    public void setCompassEnabled(boolean on) {
        compass = on;
    }

    public void setScaleControlsEnabled(boolean on) {
        scaleControls = on;
    }

    public void setRotateGesturesEnabled(boolean on) {
        rotateGestures = on;
    }

    public void setTiltGesturesEnabled(boolean on) {
        tiltGestures = on;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButton;
    }

    public boolean isCompassEnabled() {
        return compass;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControls;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGestures;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGestures;
    }
}
