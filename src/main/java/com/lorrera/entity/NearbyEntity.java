/*
 * Pairs a map-library Location with a checked flag; the flag starts false unless the two-argument
 * constructor sets it, and both values can be changed later through the setters.
 */
package com.lorrera.entity;

import com.altelin.maplib.entity.Location;

public class NearbyEntity {
    private Location mLocation;
    private boolean isChecked;

    public NearbyEntity(Location location) {
        mLocation = location;
    }

    public NearbyEntity(Location location, boolean isChecked) {
        mLocation = location;
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        mLocation = location;
    }
}
