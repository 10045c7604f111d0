/*
 * A latitude/longitude pair, the location of a monitored car or of a group of cars.
 */
package com.lorrera.entity

data class Location(
    var latitude: Double,
    var longitude: Double
)
