// Stand-in for AMap's TextureMapView: an empty view holding one AMap; not that library.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private final AMap map = new AMap();

    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    // The stand-in draws nothing and holds no resources: nothing to pause, resume or release.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }
}
