/*
 * Turns a place search result into Locations: name from the title, street from the address
 * snippet, province, city and area (district) from the place's names, and its coordinates. A
 * failed search (an error code) or an empty result gives an empty list.
 */
package com.altelin.maplib.api;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.altelin.maplib.entity.Location;

import java.util.ArrayList;
import java.util.List;

class PoiLocations {

    private PoiLocations() {
    }

    static List<Location> of(PoiResult result, int rCode) {
        List<Location> list = new ArrayList<>();
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPois() == null) {
            return list;
        }
        for (PoiItem item : result.getPois()) {
            Location location = new Location();
            location.setName(item.getTitle());
            location.setStreet(item.getSnippet());
            location.setProvince(item.getProvinceName());
            location.setCity(item.getCityName());
            location.setArea(item.getAdName());
            location.setAdCode(item.getAdCode());
            if (item.getLatLonPoint() != null) {
                location.setLatitude(item.getLatLonPoint().getLatitude());
                location.setLongitude(item.getLatLonPoint().getLongitude());
            }
            list.add(location);
        }
        return list;
    }
}
