/*
 * Shows a recorded route on an AMap map and animates a car marker along it. setTrackData parses
 * the route JSON on an IO thread into the LatLng list `points`, then back on the main thread
 * derives the animation length and draws the line and the start and end markers. startCarTrack and
 * dragCarProgress share `points`, `trackPoints` and `progress`: dragging fills `trackPoints` with
 * the rest of the route, and starting plays that slice, or the whole route if it is empty. The
 * hosting lifecycle must register this view as an observer so that the map's resume, pause and
 * destroy calls are forwarded.
 */
package com.lorrera.widget

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.google.gson.JsonParser
import com.altelin.ext.GsonUtils
import com.lorrera.R
import com.lorrera.entity.TrackData
import com.lorrera.entity.TrackPointData
import com.lorrera.databinding.ViewMapTrackBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapTrackView : FrameLayout, LifecycleObserver {
    private lateinit var mapView: com.amap.api.maps.MapView
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The map view comes from the inflated layout, so inflation must happen before initMap
        // touches it.
        mapView = ViewMapTrackBinding.inflate(android.view.LayoutInflater.from(context), this, true).mapView
        initMap()
    }

    private fun initMap() {
        // The map is created with no saved state.
        mapView.onCreate(null)
        // Returning true marks the click as handled, so the map's default marker-click behaviour
        // does not run.
        mapView.map.setOnMarkerClickListener { marker ->
            marker.`object`
            true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mapView.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        scope.cancel()
        smoothMarker?.destroy()
        mapView.onDestroy()
    }

    var trackData: List<TrackData>? = null
    var pointsData: List<TrackPointData>? = null
    var mLatLngList = mutableListOf<LatLng>()//定位线集合
    var points = mutableListOf<LatLng>()
    var mMovePolyline: Polyline? = null
    private val scope = MainScope()

    fun setTrackData(json: String?) {
        json ?: return
        // Parsing runs on IO, and drawing waits on the main thread until it has finished.
        scope.launch {
            withContext(Dispatchers.IO) {
                val list = mutableListOf<TrackData>()
                try {
                    // If parsing fails partway, the entries added before the failure are kept and
                    // still drawn.
                    val array = JsonParser().parse(json).asJsonArray
                    array.forEach {
                        list.add(GsonUtils.gson.fromJson(it, TrackData::class.java))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                trackData = list
                // Entries without a location are skipped, so `points` can be shorter than
                // `trackData`.
                val located = mutableListOf<LatLng>()
                trackData?.forEach {
                    it.location ?: return@forEach
                    LatLng(it.location!!.latitude, it.location!!.longitude).let {
                        located.add(it)
                    }
                }
                points = located
            }
            // These four calls all read `points` and need the parse above to have finished.
            calculateTime()
            trackLine()
            setStartMater()
            setEndMater()
        }
    }


    var totalTime: Int = 0
    /**
     * Multiplied by the point count to give the total animation duration.
     */
    var timeRate = 0.03f


    private fun calculateTime() {
        // The result is truncated; for example, 500 points give 0.03 × 500 = 15, and any route
        // under 34 points gives 0.
        totalTime = (timeRate * points.size).toInt()
    }

    /**
     * 绘制行进路程的路线
     */
    private fun trackLine() {
        // Each call adds a new polyline to the map.
        mMovePolyline = mapView.map.addPolyline(
            PolylineOptions().width(10f)
                .color(resources.getColor(R.color.color_2CBD26))
        )
        mMovePolyline?.points = points
        //定位到起点
        if (points.isNotEmpty()) {
            mapView.map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    points[0],
                    9f
                )
            )
        }
    }

    var smoothMarker: SmoothMoveMarker? = null
    var progress: Float = 0f

    //拖动
    fun dragCarProgress(pro: Int) {
        if (points.isEmpty()) return
        progress = pro / 100f
        // Capping at 0.99 keeps the start index below the list size.
        if (pro == 100) {
            progress = 0.99f
        }
        trackPoints.clear()
        trackPoints.addAll(points.subList((progress * points.size).toInt(), points.size))
        if (trackPoints.size == 0) return
        smoothMarker?.stopMove()
        // The moving marker is stopped and placed at the new start. startCarTrack resumes from
        // `trackPoints`.
        smoothMarker?.setPosition(trackPoints[0])
        mapView.map.animateCamera(
            CameraUpdateFactory.newLatLng(
                trackPoints[0]
            )
        )
    }

    //开始行进
    fun startCarTrack(pro: Int = 0) {
        progress = pro / 100f
        if (pro == 100) {
            progress = 0.99f
        }
        if (smoothMarker == null) {
            smoothMarker?.removeMarker()
            smoothMarker = null
            smoothMarker = SmoothMoveMarker(mapView.map)
            smoothMarker?.setDescriptor(
                BitmapDescriptorFactory.fromResource(R.mipmap.ic_tour_record_car)
            )
        }
        // With no earlier drag, the whole route is played.
        if (trackPoints.isEmpty()) {
            trackPoints.addAll(points)
        }
        smoothMarker?.setPoints(trackPoints)
        // For example, totalTime 15 and pro 50 give 15 × 0.5 = 7.
        smoothMarker?.setTotalDuration((totalTime * (1 - progress)).toInt())
        smoothMarker?.startSmoothMove()
        // Recentres the camera on the car on each movement step, so the view follows it.
        smoothMarker?.setMoveListener {
            mapView.map.animateCamera(
                CameraUpdateFactory.newLatLng(
                    smoothMarker!!.position
                )
            )
        }
    }

    //start
    fun setStartMater() {
        if (points.isEmpty()) return
        val options = MarkerOptions()
        options.position(points[0])
        options.draggable(false)
        options.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources, R.mipmap.imgv_map_track_start)
            )
        )
        options.isFlat = false
        mapView.map.addMarker(options)
    }

    //end
    fun setEndMater() {
        if (points.isEmpty()) return
        val options = MarkerOptions()
        // The end marker goes on the last located point, which is the same as the start when only
        // one point exists.
        options.position(points[points.size - 1])
        options.draggable(false)
        options.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources, R.mipmap.imgv_map_track_stop)
            )
        )
        options.isFlat = false
        mapView.map.addMarker(options)
    }

    //points
    fun setPointMarkers(json: String?) {
        json ?: return
        val list = mutableListOf<TrackPointData>()
        try {
            val array = JsonParser().parse(json).asJsonArray
            array.forEach {
                list.add(GsonUtils.gson.fromJson(it, TrackPointData::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        pointsData = list
        pointsData?.forEach {
            it.location ?: return@forEach
            MarkerOptions().run {
                position(LatLng(it.location!!.latitude, it.location!!.longitude))
                draggable(false)
                icon(
                    BitmapDescriptorFactory.fromBitmap(
                        BitmapFactory.decodeResource(
                            resources,
                            R.mipmap.imgv_marker_track_pause
                        )
                    )
                )
                isFlat = false
                // Attaches the entry to its marker so that the click listener can read it back
                // through `object`.
                mapView.map.addMarker(this).let { marker ->
                    marker.`object` = it
                }
            }
        }
    }


    /**
     * The slice of `points` that the car still has to travel. dragCarProgress writes it and
     * startCarTrack reads it.
     */
    var trackPoints = mutableListOf<LatLng>()

}
