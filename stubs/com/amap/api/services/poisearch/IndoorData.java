/*
 * Replacement of the AMap search SDK, written from the app's callers: the indoor part of a place
 * (its floor), given with detailed ("all") results.
 */
package com.amap.api.services.poisearch;

public class IndoorData {

    private final String floorName;

    public IndoorData(String floorName) {
        this.floorName = floorName;
    }

    public String getFloorName() {
        return floorName;
    }
}
