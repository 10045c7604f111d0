/*
 * Replacement of the AMap location SDK, written from the app's callers: locates with the device's
 * LocationManager (on a device, or Robolectric's ShadowLocationManager) and hands each fix, with
 * the address reverse geocoded by the search replacement, or an error to the listener on the main
 * looper. It can only be made once the privacy show and agree flags are set, as the SDK requires.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final String PRIVACY = "amap_location_privacy";
    /**
     * How long a once-location waits for a first fix before it reports a failure.
     */
    private static final long ONCE_TIMEOUT = 30000;
    /**
     * Radius of the reverse geocoding that fills the address.
     */
    private static final float ADDRESS_RADIUS = 500;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            if (option.isOnceLocation()) {
                stop();
            }
            deliver(located(fix));
        }
    };

    private final Runnable onceTimeout = new Runnable() {
        @Override
        public void run() {
            stop();
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "定位超时，没有得到位置"));
        }
    };

    /**
     * isContains: the privacy policy names this SDK; isShow: the policy was shown to the user.
     */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        context.getSharedPreferences(PRIVACY, Context.MODE_PRIVATE).edit()
                .putBoolean("contains", isContains).putBoolean("show", isShow).apply();
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        context.getSharedPreferences(PRIVACY, Context.MODE_PRIVATE).edit().putBoolean("agree", isAgree).apply();
    }

    public AMapLocationClient(Context context) throws Exception {
        SharedPreferences privacy = context.getSharedPreferences(PRIVACY, Context.MODE_PRIVATE);
        if (!privacy.getBoolean("contains", false) || !privacy.getBoolean("show", false)
                || !privacy.getBoolean("agree", false)) {
            throw new Exception("updatePrivacyShow and updatePrivacyAgree must be called before the location client is made");
        }
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Read when locating starts.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * May be called from any thread; locating runs on the main looper. Once-location answers with
     * the newest last known fix of the mode's providers, else with the first fix that arrives;
     * otherwise the last known fix (if any) comes first and then a fix every interval.
     */
    public void startLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                start();
            }
        });
    }

    public void stopLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stop();
            }
        });
    }

    private void start() {
        stop();
        boolean fine = granted(Manifest.permission.ACCESS_FINE_LOCATION);
        if (!fine && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
            return;
        }
        List<String> providers = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (fine && mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving
                && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors
                && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        if (providers.isEmpty()) {
            deliver(new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败，定位服务不可用"));
            return;
        }
        Location last = null;
        for (String provider : providers) {
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getElapsedRealtimeNanos() > last.getElapsedRealtimeNanos())) {
                last = known;
            }
        }
        if (last != null) {
            deliver(located(last));
            if (option.isOnceLocation()) {
                return;
            }
        } else if (option.isOnceLocation()) {
            handler.postDelayed(onceTimeout, ONCE_TIMEOUT);
        }
        long minTime = option.isOnceLocation() ? 0 : option.getInterval();
        for (String provider : providers) {
            locationManager.requestLocationUpdates(provider, minTime, 0f, updates, Looper.getMainLooper());
        }
    }

    private void stop() {
        handler.removeCallbacks(onceTimeout);
        locationManager.removeUpdates(updates);
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private AMapLocation located(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        if (option.isNeedAddress()) {
            try {
                RegeocodeAddress address = new GeocodeSearch(context).getFromLocation(new RegeocodeQuery(
                        new LatLonPoint(fix.getLatitude(), fix.getLongitude()), ADDRESS_RADIUS, "autonavi"));
                location.setAddress(address.getProvince(), address.getCity(), address.getDistrict(),
                        address.getStreet(), address.getAdCode());
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
        return location;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
