/*
 * Holds an aggregated map marker whose car count is a string. getPosition builds a LatLng from
 * location, or returns null when location is null.
 */
package com.lorrera.entity

import com.amap.api.maps.model.LatLng
import com.lorrera.widget.cluster.ClusterItem

data class CarMonitorTotalData(
    var code: String?,
    var name: String?,
    var carCount: String?,
    var location: Location?,
    var desc: String?,
    var title: String?) : ClusterItem {

    override fun getPosition(): LatLng? {
        val location = this.location ?: return null
        return LatLng(location.latitude, location.longitude)
    }
}
