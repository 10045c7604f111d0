/*
 * Holds one track point's optional coordinate and its parking and address text; every field is
 * nullable and mutable.
 */
package com.lorrera.entity

data class TrackPointData(
    var location: Location?,// 位置
    var parkingAddress: String?,// 停车地址
    var parkingEndDate: String?,// 停车结束时间
    var parkingStartDate: String?,// 停车开始时间
    var parkingTime: String?,// 停车时间
    var address: String?, // 起点,终点地址
) {
    /**
     * Both coordinates are required, non-null doubles.
     */
    data class Location(
        var latitude: Double,
        var longitude: Double,
    )
}
