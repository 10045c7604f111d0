/*
 * Replacement of the AMap search SDK, written from the app's callers: place search over the place
 * data. A query finds the places whose name, address or type holds its keyword (and whose type
 * holds its category), in its city when the city limit is on, within the bound's radius when a
 * bound is set; with a bound or a query location the places come nearest first. One page is
 * answered, on the main looper, as the SDK does.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {

    private final List<PlaceData.Place> places;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.places = PlaceData.places();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers from the query and bound as they are now; the listener is the one set when the answer
     * is delivered.
     */
    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(search());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        final LatLonPoint center = bound != null ? bound.getCenter() : query.getLocation();
        List<PlaceData.Place> found = new ArrayList<>();
        for (PlaceData.Place place : places) {
            if (!contains(place.name, query.getQueryString()) && !contains(place.address, query.getQueryString())
                    && !contains(place.type, query.getQueryString())) {
                continue;
            }
            if (!contains(place.type, query.getCategory())) {
                continue;
            }
            if (query.isCityLimit() && !place.inCity(query.getCity())) {
                continue;
            }
            if (bound != null && distance(center, place) > bound.getRange()) {
                continue;
            }
            found.add(place);
        }
        if (center != null) {
            found.sort(Comparator.comparingDouble(place -> distance(center, place)));
        }
        int from = (query.getPageNum() - 1) * query.getPageSize();
        int to = Math.min(found.size(), from + query.getPageSize());
        boolean detailed = "all".equals(query.getExtensions());
        ArrayList<PoiItem> items = new ArrayList<>();
        for (int i = from; i < to; i++) {
            PlaceData.Place place = found.get(i);
            String direction = center == null ? ""
                    : PlaceData.direction(center.getLatitude(), center.getLongitude(), place.lat, place.lng);
            items.add(new PoiItem(place, direction, detailed));
        }
        return items;
    }

    private static boolean contains(String text, String part) {
        return part == null || part.isEmpty() || (text != null && text.contains(part));
    }

    private static double distance(LatLonPoint point, PlaceData.Place place) {
        return PlaceData.distance(point.getLatitude(), point.getLongitude(), place.lat, place.lng);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;
        private String extensions = "base";
        private LatLonPoint location;

        public Query(String query, String ctgr, String city) {
            this.queryString = query;
            this.category = ctgr;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Pages count from 1.
         */
        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public boolean isCityLimit() {
            return cityLimit;
        }

        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        public String getExtensions() {
            return extensions;
        }

        /**
         * "all" gives detailed places (business area, indoor data); anything else the base ones.
         */
        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }

        public LatLonPoint getLocation() {
            return location;
        }

        /**
         * Without a bound, places come nearest this point first.
         */
        public void setLocation(LatLonPoint location) {
            this.location = location;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int range;

        /**
         * A circle of radiusInMeters around center.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }
}
