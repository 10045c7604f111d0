/*
 * Replacement of the AMap search SDK, written from the app's callers: reverse geocoding over the
 * place data. The nearest place gives the province, city, district and adcode; its street only
 * when it lies within the query's radius. The asynchronous form answers on the main looper, as the
 * SDK does.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import java.util.List;

public class GeocodeSearch {

    private final List<PlaceData.Place> places;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        this.places = PlaceData.places();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        PlaceData.Place nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (PlaceData.Place place : places) {
            double distance = PlaceData.distance(point.getLatitude(), point.getLongitude(), place.lat, place.lng);
            if (distance < nearestDistance) {
                nearest = place;
                nearestDistance = distance;
            }
        }
        boolean near = nearestDistance <= query.getRadius();
        String formatAddress = nearest.province + (nearest.city.equals(nearest.province) ? "" : nearest.city)
                + nearest.district + (near ? nearest.address : "");
        return new RegeocodeAddress(nearest.province, nearest.city, nearest.district, near ? nearest.street : "",
                nearest.adCode, formatAddress);
    }

    /**
     * Answers from the query as it is now; the listener is the one set when the answer is
     * delivered (the app sets it after this call).
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(getFromLocation(query));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
