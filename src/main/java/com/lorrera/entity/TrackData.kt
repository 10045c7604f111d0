/*
 * One track sample with time, an untyped coordinate, direction, a latitude/longitude location,
 * address, speed and mileage, each nullable.
 */
package com.lorrera.entity

data class TrackData(
    var acquisitionTime: String?,
    var coordinate: Any?,
    var direction: Int?,
    var location: Location?,
    var address: String?,
    var speed: Double?,
    var totalMileage: Double?
) {
    data class Location(
        var latitude: Double,
        var longitude: Double
    )
}
