/*
 * Replacement of the AMap search SDK, written from the app's callers: one place of a search result,
 * made from a place of the place data.
 */
package com.amap.api.services.core;

import com.amap.api.services.poisearch.IndoorData;

public class PoiItem {

    private final PlaceData.Place place;
    private final LatLonPoint latLonPoint;
    private final String direction;
    private final boolean detailed;

    /**
     * direction is the compass direction from the search centre ("" without one); detailed (the
     * "all" extensions) adds the business area and the indoor data.
     */
    public PoiItem(PlaceData.Place place, String direction, boolean detailed) {
        this.place = place;
        this.latLonPoint = new LatLonPoint(place.lat, place.lng);
        this.direction = direction;
        this.detailed = detailed;
    }

    public String getTitle() {
        return place.name;
    }

    public String getSnippet() {
        return place.address;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getProvinceName() {
        return place.province;
    }

    public String getProvinceCode() {
        return place.provinceCode;
    }

    public String getCityName() {
        return place.city;
    }

    public String getCityCode() {
        return place.cityCode;
    }

    public String getAdName() {
        return place.district;
    }

    public String getAdCode() {
        return place.adCode;
    }

    public String getDirection() {
        return direction;
    }

    public String getBusinessArea() {
        return detailed ? place.businessArea : "";
    }

    /**
     * Null unless detailed; the floor name is empty for a place that isn't indoors.
     */
    public IndoorData getIndoorData() {
        return detailed ? new IndoorData(place.floor == null ? "" : place.floor) : null;
    }
}
