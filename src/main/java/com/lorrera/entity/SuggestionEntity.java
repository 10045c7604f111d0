/*
 * Wraps a single map-library Location with no other state; the constructor and the setter store
 * whatever reference they are given.
 */
package com.lorrera.entity;

import com.altelin.maplib.entity.Location;

public class SuggestionEntity {
    private Location mLocation;

    public SuggestionEntity(Location location) {
        mLocation = location;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }
}
