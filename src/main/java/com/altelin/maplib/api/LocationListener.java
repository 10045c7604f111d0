/*
 * Receives each successful location fix MapManager gets.
 */
package com.altelin.maplib.api;

import com.altelin.maplib.entity.Location;

public interface LocationListener {
    void onReceiveLocation(Location location);
}
