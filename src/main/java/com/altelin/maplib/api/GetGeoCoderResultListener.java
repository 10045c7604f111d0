/*
 * Receives a reverse geocode as its province, city and area (district). Nothing is reported when
 * the search failed.
 */
package com.altelin.maplib.api;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Adapts the map search's geocode callback to three strings: a reverse lookup is checked, then its
 * address's province, city and district are handed to onPoiResult.
 */
public abstract class GetGeoCoderResultListener implements GeocodeSearch.OnGeocodeSearchListener {

    public abstract void onPoiResult(String province, String city, String area);

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress address = result.getRegeocodeAddress();
        onPoiResult(address.getProvince(), address.getCity(), address.getDistrict());
    }

    /**
     * Forward geocode results are dropped; only reverse lookups reach onPoiResult.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}
