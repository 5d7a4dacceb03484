// Stand-in for AMap's UiSettings; not that library. The stand-in map draws nothing, so the
// switches change nothing.
package com.amap.api.maps;

public class UiSettings {

    public void setZoomControlsEnabled(boolean on) {
    }

    public void setMyLocationButtonEnabled(boolean on) {
    }

    public void setCompassEnabled(boolean on) {
    }

    public void setScaleControlsEnabled(boolean on) {
    }

    public void setRotateGesturesEnabled(boolean on) {
    }

    public void setTiltGesturesEnabled(boolean on) {
    }
}
