/*
 * An item that ClusterOverlay can place on the map: it only has to give its position (null when
 * it has none, and the overlay then leaves it out).
 */
package com.lorrera.widget.cluster;

import com.amap.api.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
