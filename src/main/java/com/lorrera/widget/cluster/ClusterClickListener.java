/*
 * Told when a ClusterOverlay marker is tapped, with the items grouped under that marker.
 */
package com.lorrera.widget.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
