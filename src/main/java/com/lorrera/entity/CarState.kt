/*
 * Holds a vehicle state as an optional code and name plus a required integer value.
 */
package com.lorrera.entity

data class CarState(
    var code: Int?,
    var name: String?,
    var value: Int
)
