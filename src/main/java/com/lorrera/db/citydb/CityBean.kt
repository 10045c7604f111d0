/*
 * One entry of the bundled address list (raw/address): level "1" province, "2" city, "3" area,
 * "4" street; pid is the id of the entry one level up ("0" for provinces). Coordinates are
 * strings, as in the file.
 */
package com.lorrera.db.citydb

data class CityBean(
    var id: String = "",
    var pid: String = "",
    var level: String = "",
    var name: String = "",
    var latitude: String = "",
    var longitude: String = ""
)
