/*
 * One petrol station from queryStationInfo: name, address, distance and coordinates, all strings as
 * the server sends them.
 */
package com.lorrera.entity;

public class NearbyOilEntity {
    private String stationName;
    private String address;
    private String distanceUm;
    private String latitude;
    private String longitude;

    public String getStationName() {
        return stationName;
    }

    public String getAddress() {
        return address;
    }

    public String getDistanceUm() {
        return distanceUm;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
