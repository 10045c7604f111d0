/*
 * Puts vehicle markers on an AMap map view in two ways. setCarMarker draws one custom-view marker
 * per item, either a single car or a merged summary marker. setCarClusterMarker instead parses a
 * JSON array of cars and hands them to a ClusterOverlay, which groups them within a screen radius.
 * Both paths clear and refill the shared markers and carMarkerData, so whichever runs last decides
 * the map's content. Taps are forwarded as DataModule events, and destory releases markers and the
 * overlay.
 */
package com.lorrera.widget

import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.google.gson.JsonParser
import com.altelin.ext.GsonUtils
import com.altelin.ext.toJson
import com.lorrera.MainApplication
import com.lorrera.R
import com.lorrera.bridge.DataModule
import com.lorrera.entity.CarMonitorData
import com.lorrera.entity.CarMonitorTotalData
import com.lorrera.manager.RNModuleManager
import com.lorrera.widget.cluster.ClusterClickListener
import com.lorrera.widget.cluster.ClusterItem
import com.lorrera.widget.cluster.ClusterOverlay

class MapCarMonitorUtils(var mapView: TextureMapView?) : ClusterClickListener {

    var TAG = javaClass.simpleName

    /**
     * Markers added by setMarkers and setMarkersTotal. They are destroyed and cleared before each
     * rebuild and in destory.
     */
    var markers = mutableListOf<Marker>()

    /**
     * Items currently on the map. In the cluster path this same list instance is handed to
     * ClusterOverlay rather than a copy.
     */
    var carMarkerData: MutableList<ClusterItem>? = mutableListOf()

    private var mClusterOverlay: ClusterOverlay? = null

    /**
     * Cluster radius in dp, converted to pixels with the system display metrics when the overlay
     * is built. For example, at density 3.0, 35 dp becomes 105 px.
     */
    private val clusterRadius = 35

    var isInitMap = false

    /**
     * Ensures the map's marker click listener is installed only once, however many times
     * setCarMarker runs.
     */
    var isSetMarkerClick = false

    /**
     * Rebuilds the map from scratch. It destroys the old markers, clears the whole map, copies
     * dataList into carMarkerData and adds one marker per item, chosen by runtime type. Items of
     * any other ClusterItem type are skipped, and a null dataList leaves the map empty.
     */
    @Synchronized
    fun setCarMarker(dataList: List<ClusterItem>?) {
        Log.i(TAG, "setCarMarker: ${dataList?.size}")
        // Because the method is synchronized, calls from other threads wait for the lock. This
        // flag therefore only turns away a re-entrant call on the same thread while a rebuild is
        // in progress.
        if (isSetmarkerIng) {
            return
        }
        isSetmarkerIng = true

        markers.forEach {
            it.destroy()
        }
        mapView?.map?.clear()
        markers.clear()
        carMarkerData?.clear()

        dataList?.let {
            carMarkerData?.addAll(it)
        }

        carMarkerData?.forEach {
            if (it is CarMonitorData) {
                setMarkers(it)
            } else if (it is CarMonitorTotalData) {
                Log.i(TAG, "setCarMarker: 数据是${dataList?.indexOf(it)}")
                setMarkersTotal(it)
            }
        }

        isSetmarkerIng = false
        Log.i(TAG, "setCarMarker: 设置完成")
        // The listener is installed after the markers exist, and setTrackMarkerClick itself
        // returns early on later calls.
        setTrackMarkerClick()
    }

    private fun setTrackMarkerClick() {
        if (isSetMarkerClick) {
            return
        }
        mapView?.map?.let {
            // Every branch returns true, which marks the tap as consumed by this listener. A
            // merged marker zooms the camera in one level, a car marker sends its attached object
            // as JSON, and a marker without an object does nothing.
            it.setOnMarkerClickListener { marker ->
                if (marker.`object` != null) {
                    if (marker.`object` is CarMonitorTotalData) {
                        mapView?.map?.animateCamera(CameraUpdateFactory.zoomIn())
                        true
                    } else {
                        RNModuleManager.getInstance().getModule(DataModule::class.java).sendEvent("MAP_MONITOR_MARKER_CLCIK", marker.`object`.toJson())
                        true
                    }
                } else {
                    true
                }
            }
        }
        isSetMarkerClick = true
    }

    /**
     * True only while setCarMarker is rebuilding; it is checked by that method's early return.
     */
    var isSetmarkerIng = false

    /**
     * Builds the marker icon by inflating a layout, filling its views and rendering the view to a
     * bitmap. Title and desc are shown only when non-null. A null type hides the tag, values 1 to
     * 3 pick a colour and background, and any other value shows the tag with the layout's default
     * styling.
     */
    private fun setMarkers(carMonitorDataBean: CarMonitorData){
        mapView?.let {
            val inflater = LayoutInflater.from(it.context)
            val markerItemView: View = inflater.inflate(R.layout.layout_monitor_marker, null)
            var carMarker: Marker? = null
            if (carMonitorDataBean.title != null) {
                markerItemView.findViewById<TextView>(R.id.tv_title).text = carMonitorDataBean.title
                markerItemView.findViewById<TextView>(R.id.tv_title).visibility = View.VISIBLE
            }

            if (carMonitorDataBean.desc != null) {
                markerItemView.findViewById<TextView>(R.id.tv_info).text = carMonitorDataBean.desc
                markerItemView.findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
            }

            if (carMonitorDataBean.type == null) {
                markerItemView.findViewById<TextView>(R.id.tv_car_type).visibility = View.GONE
            } else {
                markerItemView.findViewById<TextView>(R.id.tv_car_type).text = carMonitorDataBean.type?.name
                when (carMonitorDataBean.type?.value) {
                    1 -> {
                        markerItemView.findViewById<TextView>(R.id.tv_car_type).visibility = View.VISIBLE
                        markerItemView.findViewById<TextView>(R.id.tv_car_type).setTextColor(it.context.resources.getColor(R.color.color_EF962F))
                        markerItemView.findViewById<TextView>(R.id.tv_car_type).setBackgroundResource(R.drawable.shape_round_monitor_yellow)
                    }
                    2 -> {
                        markerItemView.findViewById<TextView>(R.id.tv_car_type).visibility = View.VISIBLE
                        markerItemView.findViewById<TextView>(R.id.tv_car_type).setTextColor(it.context.resources.getColor(R.color.color_666666))
                        markerItemView.findViewById<TextView>(R.id.tv_car_type).setBackgroundResource(R.drawable.shape_round_monitor_gray)
                    }
                    3 -> {
                        markerItemView.findViewById<TextView>(R.id.tv_car_type).visibility = View.VISIBLE
                        markerItemView.findViewById<TextView>(R.id.tv_car_type).setTextColor(it.context.resources.getColor(R.color.color_106FFF))
                        markerItemView.findViewById<TextView>(R.id.tv_car_type).setBackgroundResource(R.drawable.shape_round_monitor_blue)
                    }
                    else -> {
                        markerItemView.findViewById<TextView>(R.id.tv_car_type).visibility = View.VISIBLE
                    }
                }
            }

            // Picks the car icon from carState.code. Codes other than 2, 6 and 3 fall back to the
            // same stop icon as code 1.
            when (carMonitorDataBean.carState.code) {
                //同行
                2 -> {
                    markerItemView.findViewById<ImageView>(R.id.imgv_marker).setImageResource(R.mipmap.ic_car_monitor_marker_run)
                }
                //风险
                6 -> {
                    markerItemView.findViewById<ImageView>(R.id.imgv_marker).setImageResource(R.mipmap.ic_car_monitor_marker_warn)
                }
                //事故
                3 -> {
                    markerItemView.findViewById<ImageView>(R.id.imgv_marker).setImageResource(R.mipmap.ic_car_monitor_marker_error)
                }
                //停车
                1 -> {
                    markerItemView.findViewById<ImageView>(R.id.imgv_marker).setImageResource(R.mipmap.ic_car_monitor_marker_stop)
                }
                else -> {
                    markerItemView.findViewById<ImageView>(R.id.imgv_marker).setImageResource(R.mipmap.ic_car_monitor_marker_stop)
                }
            }
            // Only the image inside the view is rotated before rendering, so the heading is baked
            // into the bitmap. The marker itself is not rotated.
            markerItemView.findViewById<ImageView>(R.id.imgv_marker).rotation = carMonitorDataBean.direction
            val markerOption = MarkerOptions().position(carMonitorDataBean.location?.let { LatLng(it.latitude, it.longitude) }).draggable(false)
            markerOption.icon(BitmapDescriptorFactory.fromView(markerItemView))
            markerOption.isFlat = false
            carMarker = mapView?.map?.addMarker(markerOption)
            // The attached object lets the click listener tell car markers from merged ones and
            // serialize the tapped car.
            carMarker?.`object` = carMonitorDataBean
            carMarker?.let { marker -> markers.add(marker) }
        }
    }

    /**
     * Same flow as setMarkers but with the merged layout: title fills the address text and desc
     * the count text. There is no icon choice and no rotation.
     */
    private fun setMarkersTotal(carMonitorTotalData: CarMonitorTotalData){
        mapView?.let {
            val inflater = LayoutInflater.from(it.context)
            val markerItemView: View = inflater.inflate(R.layout.layout_map_monitor_merge_marker, null)
            var carMarker: Marker? = null
            if (carMonitorTotalData.title != null) {
                markerItemView.findViewById<TextView>(R.id.tv_address).text = carMonitorTotalData.title
                markerItemView.findViewById<TextView>(R.id.tv_address).visibility = View.VISIBLE
            }

            if (carMonitorTotalData.desc != null) {
                markerItemView.findViewById<TextView>(R.id.tv_num).text = carMonitorTotalData.desc
                markerItemView.findViewById<TextView>(R.id.tv_num).visibility = View.VISIBLE
            }

            val markerOption = MarkerOptions().position(carMonitorTotalData.location?.let { location -> LatLng(location.latitude, location.longitude) }).draggable(false)
            markerOption.icon(BitmapDescriptorFactory.fromView(markerItemView))
            markerOption.isFlat = false
            carMarker = mapView?.map?.addMarker(markerOption)
            carMarker?.`object` = carMonitorTotalData
            carMarker?.let { marker -> markers.add(marker) }
        }
    }

    /**
     * First clears the previous markers, overlay and data. It then parses the JSON, builds a new
     * ClusterOverlay over carMarkerData and moves the camera to the first car.
     */
    fun setCarClusterMarker(json: String) {
        initMap()
        mapView?.let { view ->
            markers.forEach {
                it.destroy()
            }
            markers.clear()
            mClusterOverlay?.onDestroy()
            carMarkerData?.clear()

            val dataList = ArrayList<CarMonitorData>()
            // Parse errors are only printed. Elements parsed before a failing one stay in
            // dataList, so a bad element yields a partial set, and input that is not an array
            // yields none.
            try {
                val asJsonArray = JsonParser().parse(json).asJsonArray
                for (element in asJsonArray) {
                    dataList.add(GsonUtils.gson.fromJson(element, CarMonitorData::class.java))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dataList.forEach {
                // Fills dataDic by serializing each car to JSON and reading that back as a map.
                it.dataDic = GsonUtils.jsonToMaps(it.toJson())
            }
            carMarkerData?.addAll(dataList)

            mClusterOverlay = ClusterOverlay(view.map, carMarkerData,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, clusterRadius.toFloat(), Resources.getSystem().displayMetrics).toInt(),
                    MainApplication.getInstance())
            mClusterOverlay?.setOnClusterClickListener(this)

            // Pans to the first car without changing the zoom. An empty list leaves the camera
            // where it is.
            if (!carMarkerData.isNullOrEmpty()) {
                carMarkerData?.get(0)?.position?.let { position ->
                    mapView?.map?.animateCamera(CameraUpdateFactory.newLatLng(position))
                }
            }
        }
    }

    /**
     * Sets the minimum zoom to 1 and turns on the scale control. It only acts while isInitMap is
     * false.
     */
    private fun initMap(){
        if(!isInitMap){
            mapView?.let {
                it.map.minZoomLevel = 1f
                it.map.uiSettings.isScaleControlsEnabled = true
            }
        }
    }

    /**
     * Releases markers and the cluster overlay, but leaves carMarkerData and other map content
     * untouched.
     */
    fun destory() {
        markers.forEach {
            it.destroy()
        }
        markers.clear()
        mClusterOverlay?.onDestroy()
    }

    override fun onClick(marker: Marker?, clusterItems: MutableList<ClusterItem>?) {
        // Exactly one item is sent under the same single-marker event as a direct car tap. Zero,
        // several or null items go out as a list event, with a null payload when the list is null.
        if (clusterItems?.size != 1) {
            RNModuleManager.getInstance().getModule(DataModule::class.java).sendEvent("MAP_MONITOR_MARKER_CLCIK_LIST", if (clusterItems != null) clusterItems.toJson() else null)
            return
        }
        val carMonitorData: CarMonitorData = clusterItems?.get(0) as CarMonitorData
        RNModuleManager.getInstance().getModule(DataModule::class.java).sendEvent("MAP_MONITOR_MARKER_CLCIK", carMonitorData.toJson())
    }
}
