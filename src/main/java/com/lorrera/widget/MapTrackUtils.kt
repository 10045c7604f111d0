/*
 * Replays a recorded vehicle route on an AMap view and reports playback to the React Native side.
 * Track JSON is parsed off the main thread into trackData and the LatLng list points. The route is
 * then drawn as a polyline with start, end and waypoint markers and a SmoothMoveMarker car.
 * Playback runs two clocks side by side: the car animates over the remaining points for a duration
 * taken from totalTime, while handler ticks raise progress and emit the matching track record.
 * Track data must be set before startCarTrack, dragCarProgress or resumeCarMove have anything to
 * drive.
 */
package com.lorrera.widget

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Message
import android.util.Log
import android.util.TypedValue
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.google.gson.JsonParser
import com.altelin.ext.GsonUtils
import com.altelin.ext.toJson
import com.xujl.fastlib.utils.ResUtils
import com.lorrera.MainApplication
import com.lorrera.R
import com.lorrera.bridge.DataModule
import com.lorrera.entity.CarMonitorData
import com.lorrera.entity.TrackData
import com.lorrera.entity.TrackPointData
import com.lorrera.manager.RNModuleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 轨迹地图控制工具
 * 地图 轨迹线 coord数组，起始点和终点
 * 位置移动 progress
 * 车机移动控制
 *
 */
class MapTrackUtils(mapView: TextureMapView?){
    val TAG = "MapTrackUtils"
    var mapView : TextureMapView ?= null
    var mMovePolyline: Polyline? = null
    /**
     * The animated car, created lazily by startCarTrack and reused until clearMap destroys it.
     */
    var smoothMarker: SmoothMoveMarker? = null
    var pointsData : List<TrackPointData>?= null
    /**
     * Parsed route records, indexed by notifyRnPointData to pick the record for the current
     * progress.
     */
    var trackData : List<TrackData>? = null
    /**
     * Whole route in order; trackPoints holds only the tail still to drive from the current
     * progress.
     */
    var points: MutableList<LatLng> = mutableListOf()
    var trackPoints = mutableListOf<LatLng>()
    /**
     * Assigned by both track setters before trackLine reads it; reading it earlier throws, as it
     * is lateinit.
     */
    lateinit var latLngBounds: LatLngBounds
    //时间间隔
    var timeRate = 0.03f
    //总时间 和时间间隔
    var totalTime = 0
    var singleTime = 1f
    //当前进度
    var progress = 0f
    //轨迹线颜色
    var lineCorlor = ResUtils.getColor(R.color.color_2CBD26)
    //轨迹线宽
    var lineWidth = 10f

    init {
        this.mapView = mapView
    }

    var pointMarkers = mutableListOf<Marker>()

    /**
     * Message 0 adds 0.03 per tick and re-posts itself after singleTime seconds, so about 34 ticks
     * reach 1, close to the car's totalTime.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    progress += 0.03f
                    notifyRnPointData(progress)
                    // Ends without re-posting and leaves progress at 1, so resumeCarMove will not
                    // restart.
                    if (progress >= 1) {
                        progress = 1f
                        //结束了
                        removeMessages(0)
                        return
                    }
                    val timeTip = (singleTime * 1000).toLong()
                    sendEmptyMessageDelayed(0, timeTip)
                }
            }
        }
    }

    /**
     * Truncates (size - 1) * progress to an index, e.g. 101 records at 0.5 give index 50, and
     * sends the progress plus that record as JSON in a MAP_TRACK_CAR_PROGRESS event. With an empty
     * list the get throws, the catch prints it and no event is sent.
     */
    private fun notifyRnPointData(progress: Float) {
        try {
            smoothMarker?.index
            var needPro = progress
            if (progress >= 1){
                needPro = 1f
            }
            val record = trackData?.get(((trackData!!.size - 1) * needPro).toInt())
            val map = mutableMapOf<String,Any>()
            map["progress"] = needPro
            if (record != null){
                val dataJson = record.toJson()
                if (dataJson != null){
                    map["data"] = dataJson
                }
            }
            Log.i(TAG,"notifyRnPointData: ${map.toJson()}")
            RNModuleManager.getInstance().getModule(DataModule::class.java).sendEvent("MAP_TRACK_CAR_PROGRESS",map.toJson())
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    //设置轨迹数据
    fun setTrackData(json: String?,startPosition :String?,endPosition:String?){
        // Parsing runs on the IO dispatcher, and map work resumes on Main after withContext
        // returns. A malformed array keeps the elements parsed before the error. startCarTrack
        // with isMove false only parks the car at the first point.
        if (json != null) {
            GlobalScope.launch(Dispatchers.Main) {
                val computeBounds = LatLngBounds.builder()
                withContext(Dispatchers.IO){
                    var arr = mutableListOf<TrackData>()
                    try{
                        val elements = JsonParser().parse(json).asJsonArray
                        for (el in elements) {
                            arr.add(GsonUtils.gson.fromJson(el,TrackData::class.java))
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    trackData = arr
                    Log.i(TAG,"setTrackData: 解析了数据")
                    val located = mutableListOf<LatLng>()
                    arr.forEach(){
                        val location = it.location
                        if (location != null) {
                            val latLng = LatLng(location.latitude, location.longitude)
                            located.add(latLng)
                            computeBounds.include(latLng)
                        }
                    }
                    points = located

                }
                // No points give null bounds (and no first point for the car), so nothing is drawn.
                if (points.isEmpty()) return@launch
                latLngBounds = computeBounds.build()
                calculateTime()
                trackLine()
                setStartMater(startPosition)
                setEndMater(endPosition)
                startCarTrack(0f, false)
                setTrackMarkerClick()
            }
        }
    }

    /**
     * 设置轨迹数据，携带车机当前位置
     */
    fun setTrackDataAndCarIndex(json: String?,carIndex :String?,startPosition :String?,endPosition:String?){
        // Parses like setTrackData but neither calls calculateTime nor creates the moving car, so
        // totalTime keeps its previous value. The vehicle is shown as a static marker through
        // setCarNowIndex.
        if (json != null) {
            GlobalScope.launch(Dispatchers.Main) {
                val computeBounds = LatLngBounds.builder()
                withContext(Dispatchers.IO){
                    var arr = mutableListOf<TrackData>()
                    try{
                        val elements = JsonParser().parse(json).asJsonArray
                        for (el in elements) {
                            arr.add(GsonUtils.gson.fromJson(el,TrackData::class.java))
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    trackData = arr
                    Log.i(TAG,"setTrackData: 解析了数据")
                    val located = mutableListOf<LatLng>()
                    arr.forEach(){
                        val location = it.location
                        if (location != null) {
                            val latLng = LatLng(location.latitude, location.longitude)
                            located.add(latLng)
                            computeBounds.include(latLng)
                        }
                    }
                    points = located
                }
                // No points give null bounds (and no first point for the car), so nothing is drawn.
                if (points.isEmpty()) return@launch
                latLngBounds = computeBounds.build()
                trackLine()
                setStartMater(startPosition)
                setEndMater(endPosition)
                setCarNowIndex(carIndex)
                setTrackMarkerClick()
            }
        }
    }

    //地图上mark点的点击事件，把mark点数据发给RN
    private fun setTrackMarkerClick(){
        // Only markers carrying an object, which setPointMarkers assigns, send
        // EVENT_TRACK_MARKER_CLICK. Start, end and car markers send nothing. Returning true marks
        // the click as handled.
        mapView?.map?.setOnMarkerClickListener {
            var data = it?.`object`
            if (data!= null){
                RNModuleManager.getInstance().getModule(DataModule::class.java)?.sendEvent("EVENT_TRACK_MARKER_CLICK",data.toJson())
            }
            true
        }
    }

    /**
     * Allows 0.03 s per point, truncated, and uses 4 s whenever that gives 1 or less. For 1000
     * points totalTime is 30 and singleTime is 30 / 33 ≈ 0.91 s. For 50 points, 1.5 truncates to
     * 1, so 4 s and ≈ 0.12 s apply.
     */
    private fun calculateTime(){
        totalTime = (timeRate * points.size).toInt()
        if (totalTime <= 1){
            totalTime = 4
        }
        singleTime = totalTime / 33f
        Log.i(TAG,"单次时间"+singleTime)
    }

    /**
     * Fits the camera to latLngBounds with 40 dp of padding, converted to pixels with the system
     * display metrics.
     */
    private fun trackLine(){
        mMovePolyline =
            mapView?.map?.addPolyline(PolylineOptions().width(lineWidth).color(lineCorlor))
        mMovePolyline?.points = points
        mapView?.map?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                latLngBounds,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 40f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        )
    }

    //手动拖拽车机到某个点
    fun dragCarProgress(pro: Float){
        Log.i(TAG,"dragCarProgress: $pro")
        if (points.isEmpty()){
            return
        }
        // The 0.99 cap keeps the start index below points.size (200 points give index 198), so the
        // remaining list is never empty.
        progress = if (pro >= 1f) 0.99f else pro
        trackPoints.clear()
        // Example: 200 points at progress 0.5 keep points 100..199, and with totalTime 30 the
        // remaining duration is 15 s.
        val drawList = points.subList((points.size * progress).toInt(),points.size)
        trackPoints.addAll(drawList)
        if (trackPoints.size == 0) return
        smoothMarker?.stopMove() //拖动前先停止移动
        smoothMarker?.position = trackPoints[0]
        smoothMarker?.setPoints(trackPoints)
        val nowTime = (totalTime * (1-progress)).toInt()
        // Near the end the product truncates to 0, so at least 1 s is passed.
        smoothMarker?.setTotalDuration(if (nowTime < 1) 1 else nowTime)
        Log.i(TAG,"dragCarProgress: totalTime:$totalTime"+"nowTime:"+nowTime)
        mapView?.map?.animateCamera(
            CameraUpdateFactory.newLatLng(
                trackPoints[0]
            )
        )
        // The car was stopped and is not restarted, so it stays at the dragged point until
        // resumeCarMove restarts both the car and the ticks.
        stopTiming()
    }



    /**
     * 开始动画,起始点和运行时间
     */
    fun startCarTrack(pro: Float = 0f, isMove: Boolean = true){
        if (points.isEmpty()){
            return
        }
        //大于等于1就会出现问题
        progress = if (pro >= 1f) 0.99f else pro
        // Later calls reuse the existing car and only replace its points, position, duration and
        // move listener.
        if (smoothMarker == null) {
            smoothMarker?.removeMarker()
            smoothMarker = null
            if (mapView != null){
                smoothMarker = SmoothMoveMarker(mapView?.map)
            }
            smoothMarker?.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_record_car))
        }
        trackPoints.clear()
        val drawList = points.subList((points.size * progress).toInt(), points.size)
        trackPoints.addAll(drawList)
        smoothMarker?.setPoints(trackPoints)
        smoothMarker?.setPosition(trackPoints[0])
        var nowTime = (totalTime * (1 - progress)).toInt()
        smoothMarker?.setTotalDuration(if (nowTime >= 1) nowTime else 1)
        Log.i(TAG,"startCarTrack: totalTime:$totalTime"+"nowTime:"+nowTime)
        // Each move callback re-centres the camera on the car.
        smoothMarker?.setMoveListener {
            if (mapView != null){
                mapView?.map?.animateCamera(
                    CameraUpdateFactory.newLatLng(
                        smoothMarker!!.position
                    )
                )
            }
        }
        // The car and the ticker start or stop together, so the reported progress follows the car.
        if (isMove){
            smoothMarker?.startSmoothMove()
            setMoveTiming()
        }else{
            stopTiming()
            smoothMarker?.stopMove()
        }
    }

    private fun stopTiming(){
        handler.removeMessages(0)
    }
    private fun setMoveTiming(){
        stopTiming()
        handler.sendEmptyMessageDelayed(0,(singleTime*1000).toLong())
    }

    //起始mark点
    fun setStartMater(position :String?){
        // position is TrackData JSON. A parse failure or a missing location adds no marker.
        if (position == null || position.isNullOrEmpty()){
            return
        }
        val markerOption = MarkerOptions()
        val data = try {
            GsonUtils.gson.fromJson(position, TrackData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val location = data?.location ?: return
        markerOption.position(LatLng(location.latitude, location.longitude))
        markerOption.draggable(false)
        markerOption.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    MainApplication.getInstance().resources,
                    R.mipmap.imgv_map_track_start
                )
            )
        )
        markerOption.setFlat(false)
        mapView?.map?.addMarker(markerOption)
    }
    //结束mark点
    fun setEndMater(position :String?){
        // Mirrors setStartMater with the stop icon. Neither marker is kept in a field; both go
        // only with map.clear.
        if (position == null || position.isNullOrEmpty()){
            return
        }
        val markerOption = MarkerOptions()
        val data = try {
            GsonUtils.gson.fromJson(position, TrackData::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val location = data?.location ?: return
        markerOption.position(LatLng(location.latitude, location.longitude))
        markerOption.draggable(false)
        markerOption.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(
                    MainApplication.getInstance().resources,
                    R.mipmap.imgv_map_track_stop
                )
            )
        )
        markerOption.setFlat(false)
        mapView?.map?.addMarker(markerOption)
    }

    //添加途经点
    fun setPointMarkers(json: String?){
        // Runs on the caller's thread. Each waypoint with a location gets a pause-icon marker
        // carrying its TrackPointData as the click payload.
        if (json != null) {
            var pointArr = mutableListOf<TrackPointData>()
            try{
                val elements = JsonParser().parse(json).asJsonArray

                for (el in elements) {
                    pointArr.add(GsonUtils.gson.fromJson(el,TrackPointData::class.java))
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            pointsData = pointArr
            pointArr.forEach(){
                val location = it.location
                if (location != null) {
                    val markerOption = MarkerOptions()
                    markerOption.position(LatLng(location.latitude,location.longitude ))
                    markerOption.draggable(false)
                    markerOption.icon(
                        BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(
                                MainApplication.getInstance().resources,
                                R.mipmap.imgv_marker_track_pause
                            )
                        )
                    )
                    markerOption.setFlat(false)
                    val marker = mapView?.map?.addMarker(markerOption)
                    marker?.`object` = it
                    if (marker == null){
                        return@forEach
                    }
                    pointMarkers.add(marker)
                }
            }
        }
    }

    //仅仅车机暂停
    fun pauseCarMove() {
        smoothMarker?.stopMove()
        stopTiming()
    }

    //仅仅车机重启
    fun resumeCarMove() {
        // Without a car marker, playback starts over from 0.
        if (progress >= 1f){
            return
        }
        if (smoothMarker == null){
            startCarTrack(0f)
        }else{
            smoothMarker?.startSmoothMove()
            setMoveTiming()
        }
    }

    /**
     * Acts only while a map is attached. Tracked overlays are destroyed first, then map.clear
     * removes the rest, such as start, end and static car markers. points, trackData and progress
     * are kept.
     */
    fun clearMap(){
        val mapView = this.mapView
        if (mapView != null){
            pointMarkers.forEach {
                it.destroy()
            }
            pointMarkers.clear()
            smoothMarker?.destroy()
            smoothMarker = null
            mMovePolyline?.remove()
            mMovePolyline = null
            trackPoints.clear()
            mapView.map.clear()
            stopTiming()
        }
    }

    //当前车机位置mark点
    fun setCarNowIndex(carData :String?){
        // On a parse failure nothing is drawn. This car is a plain marker that pause, resume and
        // drag do not affect.
        var data : CarMonitorData ?= null
        try{
            data = GsonUtils.gson.fromJson(carData,CarMonitorData::class.java)
        }catch (e:Exception){
            e.printStackTrace()
        }
        if (data != null){
            val location = data.location
            val markerOption = MarkerOptions()
            markerOption.position(if (location != null)  LatLng(location.latitude,location.longitude ) else null)
            markerOption.draggable(false)
            markerOption.icon(
                    BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_record_car)
            )
            markerOption.setFlat(false)
            mapView?.map?.addMarker(markerOption)
        }
    }

    /**
     * After this, map calls guarded by mapView?. do nothing, and clearMap returns early.
     */
    fun destory(){
        handler.removeMessages(0)
        smoothMarker?.destroy()
        this.mapView = null
    }

}
