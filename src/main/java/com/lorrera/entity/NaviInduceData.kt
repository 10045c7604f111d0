/*
 * Holds one navigation guidance point with its action and a list of distance thresholds; each
 * threshold plays a sound once as the distance to the point drops below it.
 */
package com.lorrera.entity

import com.amap.api.maps.model.LatLng

data class NaviInduceData(
    //坐标点
    var pointCoordinate: ArrayList<Double>,
    var point: LatLng,
    var action: String,
    var radius: String?,
    var playSounds: MutableList<PlayLevel> = mutableListOf(PlayLevel(300f))

) {

    /**
     * When point must be built, latitude comes from pointCoordinate[1] and longitude from
     * pointCoordinate[0].
     */
    fun getPointData(): LatLng {
        if (point == null) {
            point = LatLng(pointCoordinate[1], pointCoordinate[0])
        }
        return point
    }

    //标记是否需要播放声音,
    fun isNeedPlay(distance: Float): Int {
        if (playSounds == null) {
            playSounds = mutableListOf(PlayLevel(200f))
        }
        var complete = true
        // Only pending levels count. The first pending level whose threshold exceeds distance is
        // marked played and returns PLAY_SOUND. For example, with the default threshold of 300 and
        // a distance of 250, the call returns PLAY_SOUND, and the next call returns PLAY_COMPLETE.
        for (p in playSounds) {
            if (p.isPlay) {
                complete = false
                //满足播放信息
                if (distance < p.distance) {
                    p.isPlay = false
                    return PlayLevel.PLAY_SOUND
                }
            }
        }
        if (complete) {
            return PlayLevel.PLAY_COMPLETE
        }
        return PlayLevel.PLAY_NOT_QUALIFIED
    }

    //distance 离导航点距离  isPlay 是否还需要播放
    data class PlayLevel(var distance: Float, var isPlay: Boolean = true) {
        companion object {
            val PLAY_NOT_QUALIFIED = 1  //未进入范围
            val PLAY_COMPLETE = 2  //已经完成播放
            val PLAY_SOUND = 3   //满足播放需求 播放中
        }
    }
}
