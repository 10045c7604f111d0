/*
 * Exposes a native map view to React Native as "MapView". Props configure gestures, zoom and tap
 * handling, and numbered commands from JavaScript drive the lifecycle, location, markers, lines,
 * circles and vehicle track and monitor drawing. When onCreate carries mapType 1, track and
 * monitor helpers are stored on the view under two keys. Later track and monitor commands look
 * these helpers up and quietly return if they are absent, and onDestroy tears them down, so
 * onCreate must come first. Results go back to JavaScript as JSON events through DataModule: zoom
 * changes, tapped POIs, marker clicks and location fixes.
 */
package com.lorrera.widget

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.amap.api.maps.model.Marker
import com.amap.api.services.core.PoiItem
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.orhanobut.logger.Logger
import com.altelin.ext.GsonUtils
import com.altelin.ext.toJson
import com.altelin.maplib.MapManager
import com.altelin.maplib.api.LocationListener
import com.altelin.maplib.entity.LatLon
import com.altelin.maplib.entity.Location
import com.altelin.maplib.entity.MarkerInfo
import com.altelin.maplib.widget.MapView
import com.xujl.fastlib.utils.AppManager
import com.xujl.fastlib.utils.CollectionsUtils
import com.xujl.fastlib.utils.JsonUtil
import com.xujl.fastlib.utils.NumberUtils
import com.xujl.fastlib.utils.ResUtils
import com.lorrera.MainActivityControl
import com.lorrera.R
import com.lorrera.bridge.DataModule
import com.lorrera.consts.PermissionGroup
import com.lorrera.entity.CarMonitorData
import com.lorrera.entity.CarMonitorTotalData
import com.lorrera.manager.RNModuleManager

import pub.devrel.easypermissions.EasyPermissions

/**
 * One instance serves as both the view manager and the LocationListener that ON_CREATE registers
 * with MapManager, so location fixes reach onReceiveLocation on this same object.
 */
class MapViewManager : SimpleViewManager<MapView>(), LocationListener {

    /**
     * Command ids that receiveCommand switches on; each value in getCommandsMap must map to
     * exactly one of these, so the integers have to stay distinct.
     */
    companion object {
        protected const val TAG: String = "MapViewManager"
        private const val MAP_USE_TYPE = 0
        private const val ON_CREATE = 1
        private const val ON_RESUME = 2
        private const val ON_PAUSE = 3
        private const val ON_DESTROY = 4
        private const val START_LOCATION = 5
        private const val DRAW_OVERLAY = 6
        private const val DRAW_LINE = 7
        private const val DRAW_OVERLAY_TOTAL = 8
        private const val SET_CENTER = 9
        private const val DRAW_LINE_AND_CAR_MOVE = 10
        private const val SET_CAR_MOVE_PROGRESS = 11
        private const val SET_CAR_RESUME_MOVE = 12
        private const val SET_TRACK_MARKERS = 13
        private const val TRACK_PAUSE_CAR = 14
        private const val TRACK_RESUME_CAR = 15
        private const val DRAW_MONITOR_MARKER = 16
        private const val DRAW_MONITOR_MARKER_TOTAL = 17
        private const val MAP_CLEAR_DRAW = 18
        private const val ADD_MARKERS = 19
        private const val drawCircle = 20
        private const val DRAW_CLUSTER_MARKER = 21
    }


    /**
     * Overwritten by every createViewInstance call, so with several map views it points at the
     * newest one. onReceiveLocation centers it; commands draw on their own root view.
     */
    private var mMapView: MapView? = null
    /**
     * Keys into the view's other-object store; ON_CREATE, ON_DESTROY and both getters must use the
     * same strings to find the helpers.
     */
    private var MONITOR_KEY = "MONITOR_KEY"
    private var TRACK_KEY = "TRACK_KEY"

    override fun getName(): String {
        return "MapView"
    }

    /**
     * Builds the view and turns every zoom change into a MAP_ZOOM_LEVEL event whose JSON holds
     * zoomLevel, latitude and longitude; the event is skipped when DataModule is not registered.
     */
    override fun createViewInstance(reactContext: ThemedReactContext): MapView {
        mMapView = MapView(reactContext).apply {
            setZoomLevelListener { zoomLevel, latitude, longitude ->
                val dataModule = RNModuleManager.getInstance().getModule(DataModule::class.java)
                if (dataModule != null) {
                    val zoomData = mutableMapOf<String, Any>()
                    zoomData["zoomLevel"] = zoomLevel
                    zoomData["latitude"] = latitude
                    zoomData["longitude"] = longitude
                    dataModule.sendEvent("MAP_ZOOM_LEVEL",
                            JsonUtil.toJson(zoomData))
                }
            }

        }
        return mMapView!!
    }


    /**
     * JavaScript must send these exact strings; the names mix camelCase and upper snake case, and
     * a name missing here never reaches receiveCommand.
     */
    override fun getCommandsMap(): MutableMap<String, Int>? {
        return hashMapOf<String, Int>().also {
            it["onCreate"] = ON_CREATE
            it["onResume"] = ON_RESUME
            it["onPause"] = ON_PAUSE
            it["onDestroy"] = ON_DESTROY
            it["startLocation"] = START_LOCATION
            it["drawOverlay"] = DRAW_OVERLAY
            it["drawLine"] = DRAW_LINE
            it["drawOverlayTotal"] = DRAW_OVERLAY_TOTAL
            it["setCenter"] = SET_CENTER
            it["DRAW_LINE_AND_CAR_MOVE"] = DRAW_LINE_AND_CAR_MOVE
            it["SET_CAR_MOVE_PROGRESS"] = SET_CAR_MOVE_PROGRESS
            it["SET_CAR_RESUME_MOVE"] = SET_CAR_RESUME_MOVE
            it["SET_TRACK_MARKERS"] = SET_TRACK_MARKERS
            it["TRACK_PAUSE_CAR"] = TRACK_PAUSE_CAR
            it["TRACK_RESUME_CAR"] = TRACK_RESUME_CAR
            it["DRAW_MONITOR_MARKER"] = DRAW_MONITOR_MARKER
            it["DRAW_MONITOR_MARKER_TOTAL"] = DRAW_MONITOR_MARKER_TOTAL
            it["MAP_CLEAR_DRAW"] = MAP_CLEAR_DRAW
            it["ADD_MARKERS"] = ADD_MARKERS
            it["drawCircle"] = drawCircle
            it["DRAW_CLUSTER_MARKER"] = DRAW_CLUSTER_MARKER
        };
    }

    @ReactProp(name = "locationIcon")
    fun locationIcon(mapView: MapView, locationIcon: String?) {
        // The icon name is resolved to a drawable resource id through ResUtils before it is handed
        // to the view.
        mapView.setLocationIcon(ResUtils.getDrawable(locationIcon))
    }

    @ReactProp(name = "rotateGestureEnabled")
    fun rotateGesturesEnabled(mapView: MapView, enable: Boolean) {
        // Reaches through the wrapper to the inner map's UI settings, so the change applies
        // immediately to the live map.
        mapView.mMapView.map.uiSettings.isRotateGesturesEnabled = enable
    }

    @ReactProp(name = "zoomControlsEnabled")
    fun zoomControlsEnabled(mapView: MapView, enable: Boolean) {
        mapView.mMapView.map.uiSettings.isZoomControlsEnabled = enable
    }

    @ReactProp(name = "zoomPosition")
    fun zoomPosition(mapView: MapView, index: Int) {
        // The index is passed unchanged to the map's zoom-control position setting.
        mapView.mMapView.map.uiSettings.zoomPosition = index
    }

    @ReactProp(name = "zoomLevel")
    fun zoomToLevel(mapView: MapView, level: Float) {
        mapView.setZoomLevel(level)
    }

    /**
     * 点击地图获取位置信息
     */
    @ReactProp(name = "isTapPosition")
    fun isTapPostion(mapView: MapView, isTapPosition: Boolean) {
        // The tap listener is installed only when the prop is true; setting it to false later
        // returns here without removing a listener installed earlier.
        if (!isTapPosition) return
        // Each tap yields a POI search result; every POI becomes a string map, and the whole list
        // is sent as one MAP_TAP_POSITION JSON array.
        mapView.setMapTapPostion { poiResult, latLng ->
            val list = ArrayList<HashMap<String, String>>()
            poiResult.pois.forEach { poiItem: PoiItem ->
                list.add(HashMap<String, String>().apply {
                    this["adCode"] = poiItem.adCode
                    this["businessArea"] = poiItem.businessArea
                    this["area"] = poiItem.adName
                    this["direction"] = poiItem.direction
                    // Coordinates are concatenated onto an empty string so that every value in the
                    // map is a string.
                    this["latitude"] = "" + poiItem.latLonPoint.latitude
                    this["longitude"] = "" + poiItem.latLonPoint.longitude
                    this["city"] = poiItem.cityName
                    this["cityCode"] = poiItem.cityCode
                    this["province"] = poiItem.provinceName
                    this["provinceCode"] = poiItem.provinceCode
                    this["indoorData"] = poiItem.indoorData.floorName
                    this["street"] = poiItem.snippet
                    this["name"] = poiItem.title
                })
            }
            RNModuleManager.getInstance().getModule(DataModule::class.java)?.sendEvent("MAP_TAP_POSITION", list.toJson())
        }
    }


    /**
     * The base handler runs first, then dispatch happens on the id. Most branches return from the
     * whole method when args or a helper is missing, so such commands have no effect.
     */
    override fun receiveCommand(root: MapView, commandId: Int, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        Log.i(TAG, "receiveCommand:" + commandId)
        when (commandId) {
            ON_CREATE -> {
                // Registering here, before the view exists on screen, means a later startLocation
                // result reaches onReceiveLocation.
                MapManager.getInstance().addLocationListener(this);
                // The view's own onCreate runs before any options are read, with no saved state.
                root.onCreate(null)
                if (args == null) return
                // The options map is the first argument; an empty argument array gives an empty
                // map, which leaves every option at its default.
                val mapOptions: Map<String, String?> =
                        if (args.toArrayList().size > 0) (args.toArrayList().get(0) as Map<String, String?>) else mapOf()
                // The default zoom is 18; a "zoomLevel" string such as "15" overrides it to 15f.
                var zoomLevel: Float = 18.0f;
                mapOptions["zoomLevel"]?.let { zoomLevel = it.toFloat() };
                // 监测地图
                mapOptions["mapType"]?.let { mapType ->
                    if (mapType.toInt() == 1) {
                        // 汽车轨迹类型地图
                        root.addOtherObject(MONITOR_KEY, MapCarMonitorUtils(root.mMapView))
                        root.addOtherObject(TRACK_KEY, MapTrackUtils(root.mMapView))
                        // In the mapType 1 branch, zoom is set only if zoomLevel was passed, so
                        // the default 18 is skipped; any other mapType always gets 18 or the given
                        // level.
                        mapOptions["zoomLevel"] ?: return
                        root.setZoomLevel(zoomLevel)
                    } else {
                        root.setZoomLevel(zoomLevel)
                    }
                }
            }
            ON_RESUME -> {
                root.onResume()
            }
            ON_PAUSE -> {
                root.onPause()
            }
            ON_DESTROY -> {
                // The helpers are destroyed and removed before the view's onDestroy, so later
                // commands find no helper and return.
                getMapTrackUtils(root)?.destory()
                getMapCarMonitorUtils(root)?.destory()
                root.removetherObject(MONITOR_KEY)
                root.removetherObject(TRACK_KEY)
                root.onDestroy()
            }
            START_LOCATION -> {
                startLocation();
            }
            DRAW_OVERLAY -> {
                // params[0] holds the icon name and params[1] holds "list" of {lat, lon} maps;
                // every marker gets the same icon.
                if (args == null) return
                val params = args.toArrayList()
                val markerOption: Map<String, String> =
                        (params[0])!! as Map<String, String>
                val models: Map<String, List<Map<String, Double>>> =
                        (params[1])!! as Map<String, List<Map<String, Double>>>
                val icon: Int =
                        ResUtils.getDrawable(markerOption["icon"])
                val markerInfos: MutableList<MarkerInfo> = ArrayList()
                for (model in models["list"]!!) {
                    markerInfos.add(MarkerInfo(model["lat"]!!, model["lon"]!!, icon))
                }
                // An empty list draws nothing.
                if (CollectionsUtils.isEmpty(markerInfos)) return
                root.addMarkers(markerInfos)
            }
            // Each marker carries its "num" converted through NumberUtils.intOf into text; the
            // info window for marker index i shows markerInfos[i].data.
            DRAW_OVERLAY_TOTAL -> {
                if (args == null) return
                val params = args.toArrayList()
                val models: Map<String, List<Map<String, Double>>> =
                        (params[0])!! as Map<String, List<Map<String, Double>>>
                val markerInfos: MutableList<MarkerInfo> = ArrayList()
                for (model in models["list"]!!) {
                    markerInfos.add(MarkerInfo(model["lat"]!!, model["lon"]!!,
                            R.drawable.default_img_icon, "" + NumberUtils.intOf(("" + model["num"]))))
                }
                if (CollectionsUtils.isEmpty(markerInfos)) return
                // The callback receives a marker index in markerInfos order and returns a freshly
                // inflated window view for it.
                root.addInfoWindow(markerInfos) { index ->
                    val inflater: LayoutInflater = LayoutInflater.from(root.context)
                    val windowView: View = inflater.inflate(R.layout.item_map_info_window, null)
                    windowView.findViewById<TextView>(net.guojutech.ydxlm.R.id.tv_num)
                            .setText(markerInfos[index].data)
                    windowView
                }
            }
            DRAW_LINE -> {
                // Draws one polyline through the "list" points in order, 25 wide in a fixed color.
                if (args == null) return
                val params: ArrayList<Any?> = args.toArrayList()
                val models: Map<String, List<Map<String, Double>>> =
                        (params[0])!! as Map<String, List<Map<String, Double>>>
                val latLons: MutableList<LatLon> = ArrayList()
                for (model in models["list"]!!) {
                    latLons.add(LatLon(model["lat"]!!, model["lon"]!!))
                }
                if (CollectionsUtils.isEmpty(latLons)) return
                root.drawLine(latLons, 25f, -0xa85a01)
            }
            SET_CENTER -> {
                // Centers the view on the lat and lon of the first argument map.
                if (args == null) return;
                val params: ArrayList<Any?> = args.toArrayList()
                val center: Map<String, Double> = (params[0])!! as Map<String, Double>;
                root.setCenterPoint(center["lat"]!!, center["lon"]!!);
            }
            // 画线
            DRAW_LINE_AND_CAR_MOVE -> {
                // The optional style keys are applied to the track helper before the data, so the
                // new line uses them; lineColor goes through Color.parseColor, for example
                // "#FF0000".
                if (args == null) return
                val param: Map<String, Any> =
                        args.toArrayList()[0]!! as Map<String, Any>
                if (param.containsKey("lineColor")) {
                    param["lineColor"]?.let { lineColor ->
                        getMapTrackUtils(root)?.lineCorlor = Color.parseColor(lineColor.toString())
                    }
                }
                if (param.containsKey("lineWidth")) {
                    param["lineWidth"]?.let { lineWidth ->
                        getMapTrackUtils(root)?.lineWidth = lineWidth.toString().toFloat()
                    }
                }
                if (param.containsKey("timeRate")) {
                    param["timeRate"]?.let { timeRate ->
                        getMapTrackUtils(root)?.timeRate = timeRate.toString().toFloat()
                    }
                }
                // Each data field is serialized again to a JSON string for the helper; a missing
                // key gives "", while a key present with a null value gives null.
                val trackData = if (param.containsKey("trackData")) {
                    param["trackData"]?.toJson();
                } else ""
                val startPosition = if (param.containsKey("startPosition")) {
                    param["startPosition"]?.toJson()
                } else ""
                val endPosition = if (param.containsKey("endPosition")) {
                    param["endPosition"]?.toJson()
                } else ""
                var carIndex: String? = null
                if (param.containsKey("carIndex")) {
                    carIndex = param["carIndex"]?.toJson()
                }
                // A missing or empty carIndex selects setTrackData; any other value passes the
                // serialized index to setTrackDataAndCarIndex.
                if (TextUtils.isEmpty(carIndex)) {
                    (getMapTrackUtils(root)
                            ?: return).setTrackData(trackData, startPosition, endPosition)
                    return
                }
                (getMapTrackUtils(root)
                        ?: return).setTrackDataAndCarIndex(trackData, carIndex, startPosition, endPosition)
            }
            SET_CAR_MOVE_PROGRESS -> {
                // String type {progress:'progress'}
                val progress = args?.toArrayList()?.get(0)!! as Map<String, String>
                Log.i(TAG, "receiveCommand: SET_CAR_MOVE_PROGRESS" + progress["progress"])
                progress["progress"] ?: return
                (getMapTrackUtils(root)
                        ?: return)
                        .dragCarProgress(progress["progress"]!!.toFloat())
            }
            SET_CAR_RESUME_MOVE -> {
                val progress = args?.toArrayList()?.get(0)!! as Map<String, String>
                Log.i(TAG, "receiveCommand: SET_CAR_RESUME_MOVE" + progress["progress"])
                // A null or empty progress restarts the car from the helper's current progress,
                // while "0.3" restarts it from 0.3f.
                val prog = progress["progress"]
                if (prog.isNullOrEmpty()) {
                    (getMapTrackUtils(root) ?: return)
                            .startCarTrack((getMapTrackUtils(root)
                                    ?: return).progress
                            )
                } else {
                    (getMapTrackUtils(root) ?: return)
                            .startCarTrack(prog.toFloat())
                }
            }
            SET_TRACK_MARKERS -> {
                // trackMarkers is serialized back to JSON; a missing key or missing helper returns
                // without changes.
                val params = args?.toArrayList()?.get(0)!! as Map<String, Any>
                val markers: String =
                        params["trackMarkers"]?.toJson() ?: return

                (getMapTrackUtils(root)
                        ?: return).setPointMarkers(markers)
            }
            TRACK_PAUSE_CAR -> {
                (getMapTrackUtils(root)
                        ?: return).pauseCarMove()
            }
            TRACK_RESUME_CAR -> {
                (getMapTrackUtils(root)
                        ?: return).resumeCarMove()
            }
            MAP_CLEAR_DRAW -> {
                (getMapTrackUtils(root) ?: return).clearMap()
            }
            DRAW_MONITOR_MARKER -> {
                // monitorMarkers is serialized, logged as JSON, and parsed into CarMonitorData
                // objects; a bad element leaves only the entries parsed before it.
                val params = args?.toArrayList()?.get(0)!! as Map<String, Any>
                val carMonitorDataString: String =
                        params["monitorMarkers"]?.toJson() ?: return
                Logger.json(carMonitorDataString)
                (getMapCarMonitorUtils(root)
                        ?: return).setCarMarker(fromArray(carMonitorDataString,
                        CarMonitorData::class.java))
            }
            DRAW_MONITOR_MARKER_TOTAL -> {
                // Same flow as DRAW_MONITOR_MARKER, but the elements are parsed as
                // CarMonitorTotalData and nothing is logged.
                val params = args?.toArrayList()?.get(0)!! as Map<String, Any>
                val carMonitorTotalDataString: String =
                        params["monitorMarkers"]?.toJson() ?: return
                (getMapCarMonitorUtils(root)
                        ?: return).setCarMarker(fromArray(carMonitorTotalDataString,
                        CarMonitorTotalData::class.java))

            }
            ADD_MARKERS -> {
                if (null == args) return
                val params = args.toArrayList().get(0)!! as Map<String, Any>
                // The markers JSON is parsed into MarkerInfo; iconName and pressIconName are
                // resolved to drawable ids and written back onto each marker; map is used only for
                // these side effects.
                params["markers"]?.let {
                    val markersString = params["markers"]!!.toJson()
                    if (null != markersString) {
                        val markerList: MutableList<MarkerInfo> = fromArray(markersString,
                                MarkerInfo::class.java)
                        markerList.map {
                            it.iconName?.let { marker ->
                                it.icon = ResUtils.getDrawable(marker)
                            }

                            it.pressIconName?.let { marker ->
                                it.pressIcon = ResUtils.getDrawable(marker)
                            }

                        }
                        root.addMarkers(markerList)
                    }
                }

                // The click listener is replaced on every ADD_MARKERS, even when no markers were
                // given; only markers whose attached object is a MarkerInfo send its data as
                // MARKER_CLICK_RESULT.
                root.setOnMarkerClickListener(object : MapView.OnMarkerClickListener {
                    override fun onMarkerClick(marker: Marker) {
                        if (marker.getObject() is MarkerInfo) {
                            val info: MarkerInfo = marker.getObject() as MarkerInfo
                            RNModuleManager.getInstance().getModule(DataModule::class.java)?.sendEvent("MARKER_CLICK_RESULT", info.data)
                        }
                    }

                })

            }
            drawCircle -> {
                val params = args?.toArrayList()?.get(0)!! as HashMap<String, Any>;
                // All circle values reach addCircle as strings, or as null when a key is absent.
                root.addCircle(params["radius"]?.toString(),
                        params["fillColor"]?.toString(),
                        params["strokeColor"]?.toString(),
                        params["strokeWidth"]?.toString(),
                        params["latitude"]?.toString(),
                        params["longitude"]?.toString()
                )
            }
            DRAW_CLUSTER_MARKER -> {
                // The cluster markers are handed to the monitor helper as a raw JSON string
                // without being parsed here.
                val params = args?.toArrayList()?.get(0)!! as Map<String, Any>
                val carMonitorJsonString: String =
                        params["monitorMarkers"]?.toJson() ?: return

                (getMapCarMonitorUtils(root) ?: return).setCarClusterMarker(carMonitorJsonString)
            }
            else -> {

            }

        }
    }

    /**
     * 解析 JSON 数组字符串，解析失败时返回已解析的部分
     */
    private fun <T> fromArray(jsonString: String, clazz: Class<T>): MutableList<T> {
        // Each array element is parsed separately into clazz; for [a, b, bad, c] the error at bad
        // ends the loop and [a, b] is returned, and input that is not an array yields an empty
        // list.
        val list = ArrayList<T>()
        try {
            val asJsonArray = JsonParser().parse(jsonString).asJsonArray
            for (element in asJsonArray) {
                list.add(GsonUtils.gson.fromJson(element, clazz))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Starts location only when the main activity already holds the location permissions.
     * Otherwise it only requests them, so JavaScript must send startLocation again after they are
     * granted.
     */
    fun startLocation() {
        val activity = AppManager.getAppManager().findActivity(MainActivityControl::class.java)
        if (EasyPermissions.hasPermissions(activity, *PermissionGroup.LOCATION)) {
            MapManager.getInstance().startLocation()
        } else {
            activity.requestRuntimePermissions(PermissionGroup.LOCATION)
        }
    }

    /**
     * Returns null when no monitor helper is attached, which is the case before ON_CREATE with
     * mapType 1 and after ON_DESTROY.
     */
    fun getMapCarMonitorUtils(mapView: MapView): MapCarMonitorUtils? {
        return mapView.getOtherObject(MONITOR_KEY) as MapCarMonitorUtils?
    }

    /**
     * Returns null under the same conditions for the track helper, and every track command relies
     * on that null to return early.
     */
    fun getMapTrackUtils(mapView: MapView): MapTrackUtils? {
        return mapView.getOtherObject(TRACK_KEY) as MapTrackUtils?
    }

    /**
     * Each fix recenters the newest view and forwards the whole Location as Gson JSON in a
     * LOCATION_RESULT event when DataModule exists.
     */
    override fun onReceiveLocation(location: Location) {
        mMapView!!.setCenterPoint(location);
        var dataModule = RNModuleManager.getInstance().getModule(DataModule::class.java)
        dataModule?.sendEvent("LOCATION_RESULT", Gson().toJson(location))
    }
}
