/*
 * Bundles an order's route coordinates, addresses, id, name and guidance points, all nullable.
 */
package com.lorrera.entity

data class OderNaviData(
    var coordinate: List<List<Double>>?,
    var fromAddress: String?,
    var id: Int?,
    var name: String?,
    var navigation: List<NaviInduceData>?,
    var toAddress: String?
)
