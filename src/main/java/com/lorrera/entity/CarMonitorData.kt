/*
 * Holds one vehicle's monitoring data as an item that map clustering can place. getPosition turns
 * the optional location into a LatLng, or gives null when no location is set. nowShowType and
 * nextShowType both start as dissmiss.
 */
package com.lorrera.entity

import com.amap.api.maps.model.LatLng
import com.lorrera.widget.cluster.ClusterItem

data class CarMonitorData(
    var carNo: String?,//车牌号
    var coordinate: String?,
    var speed: String?,//当前速度
    var direction: Float,//车方向
    var title: String?,
    var desc: String?,//描述
    var location: Location?,//坐标
    var type: TypeBean?,
    var status: Int = 3,
    var carState: CarState,//车辆状态
    var nowShowType: ShowType = ShowType.dissmiss,
    var nextShowType: ShowType = ShowType.dissmiss,
    var nextShowMergeIndex: LatLng,
    var vin: String,//车架号
    var dataDic: Map<String,String>?,
    ):ClusterItem {

    override fun getPosition(): LatLng? {
        val location = this.location ?: return null
        return LatLng(location.latitude, location.longitude)
    }

    /**
     * Vehicle type with the same code, name and value shape as CarState.
     */
    data class TypeBean(
        var code: Int?,
        var name: String?,
        var value: Int
    )
}
