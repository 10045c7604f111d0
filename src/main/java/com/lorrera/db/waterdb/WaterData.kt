/*
 * One Room row per stored photo, holding its path, time, place, coordinates, plate number and page
 * type as nullable strings; Room assigns imageId on insert when it is left at 0.
 */
package com.lorrera.db.waterdb

import androidx.room.Entity
import androidx.room.PrimaryKey

// 这里的id 是一个主键
@Entity
data class WaterData(
    var filePath:String? = "",//照片路径
    var time:String? = "",//时间
    var address:String? = "",//地址
    var lat:String? = "",//纬度
    var lng:String? = "",//经度
    var carNum:String? = "",//车牌号
    var pageType:String? = "",//页面类型
    @PrimaryKey(autoGenerate = true) var imageId:Long = 0L,// id

) {
    /**
     * Each shorter constructor fills the next field with an empty string and delegates onward, so
     * WaterData("a.jpg", "t") ends with address through pageType empty and imageId 0.
     */
    constructor() : this("",)

    constructor(filePath: String?) : this(filePath,"")

    constructor(filePath: String?, time: String?) : this(filePath,time,"")

    constructor(filePath: String?, time: String?, address: String?) : this(filePath,time,address,"")

    constructor(filePath: String?, time: String?, address: String?, lat: String?) : this(filePath,time,address,lat,"")

    constructor(filePath: String?, time: String?, address: String?, lat: String?, lng: String?) : this(filePath,time,address,lat,lng,"")

    constructor(filePath: String?, time: String?, address: String?, lat: String?, lng: String?, carNum: String?) : this(filePath,time,address,lat,lng,carNum,"")

}
