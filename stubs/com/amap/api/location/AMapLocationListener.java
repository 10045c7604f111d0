/*
 * Replacement of the AMap location SDK, written from the app's callers: receives each fix or error
 * of an AMapLocationClient, on the main looper.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
