package com.norvabex.sspsdk;

/**
 * A location the host app chooses to give the SDK for ad requests.
 */
public class QyLocation {
    public final double mLatitude;
    public final double mLongitude;

    public QyLocation(double latitude, double longitude) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
    }
}
