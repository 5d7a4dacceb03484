// Stand-in for AMap's location client; not that library and no device.
// startLocation() posts a fix to the main looper, read from the system property "amap.fix"
// ("lat,lng,province,city,district"), default the app's own area; without setOnceLocation(true)
// the next follows after the option's interval, until stopLocation().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    static final String DEFAULT_FIX = "33.7747,120.2577,江苏省,盐城市,射阳县";
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    // One fix, then the next after the interval unless the option asks for one fix only.
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            AMapLocationListener l = listener;
            if (l != null) l.onLocationChanged(currentFix());
            if (option != null && !option.onceLocation) handler.postDelayed(this, option.interval);
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    static AMapLocation currentFix() {
        AMapLocation fix = parse(System.getProperty("amap.fix", DEFAULT_FIX));
        return fix != null ? fix : parse(DEFAULT_FIX);
    }

    private static AMapLocation parse(String s) {
        String[] p = s.split(",");
        if (p.length < 5) return null;
        try {
            return new AMapLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()),
                    p[2].trim(), p[3].trim(), p[4].trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
