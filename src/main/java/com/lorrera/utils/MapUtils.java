/*
 * Map helpers: whether the GPS provider is on, with an optional prompt that sends the user to the
 * location settings under request code 23 (the code MapModule and ChooseAddressActivityControl
 * wait for), and a distance in metres written as "m" or "km" text.
 */
package com.lorrera.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.Locale;

public class MapUtils {
    private static final int GPS_REQUEST_CODE = 23;

    public interface GpsCallback {
        void onResult(boolean open);
    }

    public static boolean isGpsOpen(Activity activity) {
        return isGpsOpen(activity, false, null);
    }

    /**
     * Returns the current GPS state. When it is off and showDialog is true, a prompt asks the user
     * to turn it on: confirming opens the location settings for result 23, declining reports false
     * to the callback.
     */
    public static boolean isGpsOpen(Activity activity, boolean showDialog, GpsCallback callback) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean open = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!open && showDialog) {
            new AlertDialog.Builder(activity)
                    .setMessage("GPS未开启，是否去设置中打开？")
                    .setCancelable(false)
                    .setPositiveButton("去设置", (dialog, which) -> activity.startActivityForResult(
                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST_CODE))
                    .setNegativeButton("取消", (dialog, which) -> {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                    })
                    .show();
        }
        return open;
    }

    /**
     * Below 1000 m the whole metres, e.g. "856m"; from 1000 m kilometres with one decimal, e.g.
     * "1.5km".
     */
    public static String getDistance(double distance) {
        if (distance < 1000) {
            return (int) distance + "m";
        }
        return String.format(Locale.US, "%.1fkm", distance / 1000);
    }
}
