/*
 * Replacement of the AMap search SDK, written from the app's callers: the place data that PoiSearch
 * and GeocodeSearch answer from (com/amap/api/services/places.json, read once through the class
 * loader), and the great-circle distance they measure with.
 */
package com.amap.api.services.core;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PlaceData {

    private static final String RESOURCE = "com/amap/api/services/places.json";
    private static final double EARTH_RADIUS = 6371008.8;

    private static List<Place> places;

    /**
     * One place of the data file; the field names are the file's keys.
     */
    public static class Place {
        public String name;
        public String type;
        public String address;
        public String street;
        public double lat;
        public double lng;
        public String province;
        public String provinceCode;
        public String city;
        public String cityCode;
        public String district;
        public String adCode;
        public String businessArea;
        public String floor;

        /**
         * True when city is empty or names this place's city: its name with or without the
         * trailing 市, its city code, or its city adcode.
         */
        public boolean inCity(String query) {
            if (query == null || query.isEmpty()) {
                return true;
            }
            String cityAdCode = adCode.substring(0, 4) + "00";
            return query.equals(city) || (query + "市").equals(city)
                    || query.equals(cityCode) || query.equals(cityAdCode);
        }
    }

    private PlaceData() {
    }

    public static synchronized List<Place> places() throws AMapException {
        if (places == null) {
            InputStream in = PlaceData.class.getClassLoader().getResourceAsStream(RESOURCE);
            if (in == null) {
                throw new AMapException("place data not found: " + RESOURCE);
            }
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                places = Collections.unmodifiableList(Arrays.asList(new Gson().fromJson(reader, Place[].class)));
            } catch (Exception e) {
                throw new AMapException("place data unreadable: " + e);
            }
        }
        return places;
    }

    /**
     * Great-circle distance in metres.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * Compass direction from the first point to the second, in eight Chinese points (东, 东北, ...).
     */
    public static String direction(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dl = Math.toRadians(lng2 - lng1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        double bearing = (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round(bearing / 45) % 8];
    }
}
