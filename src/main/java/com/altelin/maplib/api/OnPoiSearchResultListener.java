/*
 * Receives place search results as Locations, an empty list when the search failed. For a nearby
 * search MapManager first sets the searched spot's location (province, city, area), which each
 * result then takes as its own.
 */
package com.altelin.maplib.api;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.altelin.maplib.entity.Location;

import java.util.List;

public abstract class OnPoiSearchResultListener implements PoiSearch.OnPoiSearchListener {

    private Location mSearchLocation;

    public void setSearchLocation(Location searchLocation) {
        mSearchLocation = searchLocation;
    }

    public abstract void onPoiResult(List<Location> list);

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        List<Location> list = PoiLocations.of(result, rCode);
        if (mSearchLocation != null) {
            for (Location location : list) {
                location.setProvince(mSearchLocation.getProvince());
                location.setCity(mSearchLocation.getCity());
                location.setArea(mSearchLocation.getArea());
            }
        }
        onPoiResult(list);
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }
}
