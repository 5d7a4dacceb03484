// Stand-in for AMap's location fix; not that library.
package com.amap.api.location;

public class AMapLocation {
    private final double latitude, longitude;
    private final String province, city, district;

    AMapLocation(double latitude, double longitude, String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    /**
     * Always 0 in this stub, which is the SDK's success code; the real fix reports its own error
     * code.
     */
    public int getErrorCode() {
        return 0;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
