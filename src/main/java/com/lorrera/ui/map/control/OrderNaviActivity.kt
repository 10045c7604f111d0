/*
 * Shows an order's route on an AMap map and speaks guidance prompts as the device moves. onCreate
 * reads the route JSON from the RNBridgeModule's routePageData and starts the map view and speech
 * engine. Once location permission is granted, drawNaviLine runs before initLocation. drawNaviLine
 * parses the JSON and converts its GPS coordinates off the main thread, then fills points and
 * induceList on it, draws the line and the start and end markers. Each my-location update goes to listenIndex,
 * which does a one-time off-route check and plays the queued prompts by distance; onDestroy
 * empties routePageData.
 */
package com.lorrera.ui.map.control

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.altelin.ext.GsonUtils
import com.altelin.speechlib.SpeechManager
import com.xujl.fastlib.utils.ToastUtils
import com.lorrera.R
import com.lorrera.base.BaseRnKtActivity
import com.lorrera.bridge.RNBridgeModule
import com.lorrera.consts.PermissionGroup
import com.lorrera.databinding.ActivityOrderMapNaviBinding
import com.lorrera.entity.NaviInduceData
import com.lorrera.entity.OderNaviData
import com.lorrera.manager.RNModuleManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OrderNaviActivity : BaseRnKtActivity(), AMapLocationListener {

    lateinit var vb: ActivityOrderMapNaviBinding

    var mMovePolyline: Polyline? = null

    var orderOderNaviData: OderNaviData? = null

    /**
     * Guidance entries in route order; listenIndex only looks at the first two and drops any that
     * report PLAY_COMPLETE.
     */
    val induceList = mutableListOf<NaviInduceData>()

    var induceJson = ""

    var mLatLngList = mutableListOf<LatLng>()

    /**
     * Converted route coordinates; index 0 is the start marker and camera target, the last index
     * is the end marker, and the whole list is searched by the off-route check.
     */
    var points = mutableListOf<LatLng>()

    /**
     * Stays "" when the bridge has no value, and drawNaviLine then draws nothing.
     */
    var orderNaviDataJosn: String? = "" //订单的导航路线
    //初始化定位对象
    val mlocationClient by lazy { AMapLocationClient(this) }

    //初始化定位参数
    var mLocationOption = AMapLocationClientOption()

    /**
     * One-shot switch: playNaviDeviation clears it after its first check made with a non-empty
     * route.
     */
    var isPlayNaviDeviation = true

    override fun initView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = DataBindingUtil.setContentView(this, R.layout.activity_order_map_navi)
        // The map view must receive the saved state here, and onResume, onPause and onDestroy
        // forward to it as well, so it follows the activity lifecycle.
        vb.mapview.onCreate(savedInstanceState)
        ((RNModuleManager.getInstance().getModule(RNBridgeModule::class.java)?.routePageData)?.value)?.also {
            orderNaviDataJosn = it
        }
        Log .i("OrderNaviActivity", "json数据是$orderNaviDataJosn")
        // Started here so that later playText calls in listenIndex and playNaviDeviation have an
        // engine to speak through.
        SpeechManager.getInstance().init(application)
    }

    override fun init(savedInstanceState: Bundle?) {
        vb.ivBack.setOnClickListener {
            finish()
        }
        requestRuntimePermissions(PermissionGroup.LOCATION)   //请求定位权限
    }

    override fun initModel() {

    }

    override fun onResume() {
        super.onResume()
        vb.mapview.onResume()
    }

    override fun onPause() {
        super.onPause()
        vb.mapview.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        vb.mapview.onDestroy()
        (RNModuleManager.getInstance().getModule(RNBridgeModule::class.java)?.routePageData)?.value = ""//清空下导航数据
    }

    override fun permissionsComplete(permissions: Array<out String>?) {
        super.permissionsComplete(permissions)
        when (permissions) {
            PermissionGroup.LOCATION -> {
                // drawNaviLine only launches a coroutine, so early location updates can arrive
                // while points is still empty. playNaviDeviation returns early then without
                // clearing its flag, so the off-route check waits for the route.
                drawNaviLine()
                initLocation()
                return
            }
        }
    }

    /**
     * The route logic is driven by the map's my-location callback set below. The client's listener
     * is onLocationChanged, which has an empty body.
     */
    private fun initLocation() {
        //设置定位监听
        mlocationClient.setLocationListener(this)
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(false)
        //设置定位间隔,单位毫秒
        mLocationOption.interval = 1000
        //设置是否只定位一次
        mLocationOption.isOnceLocation = false
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption)
        //初始化定位蓝点样式类
        val myLocationStyle =
            MyLocationStyle()
        myLocationStyle.showMyLocation(true)
        //定位蓝点展现模式
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE)
        myLocationStyle.interval(1000)
        //设置定位蓝点的Style
        vb.mapview.map?.also { map ->
            map.myLocationStyle = myLocationStyle
            map.isMyLocationEnabled = true        //开启定位
            // Every blue-dot position update, about every 1000 ms per the style interval, feeds
            // listenIndex.
            map.setOnMyLocationChangeListener { location ->
                listenIndex(location)
            }
        }
    }

    fun drawNaviLine() {
        if (orderNaviDataJosn.isNullOrEmpty()) return
        // Removes any earlier polyline and markers before the new route is drawn.
        vb.mapview.map.clear()
        lifecycleScope.launch(Dispatchers.Main) {
            points.clear() //去掉所有导航路径点
            // The route is built apart on the IO thread and handed over here on the main thread,
            // where the location updates read points and induceList.
            val route = mutableListOf<LatLng>()
            withContext(Dispatchers.IO) {
                //解析路线数据
                orderOderNaviData = try {
                    GsonUtils.getGson().fromJson<OderNaviData>(orderNaviDataJosn, OderNaviData::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                orderOderNaviData?.coordinate?.forEach {
                    //高德GPS坐标加密
                    val converter = CoordinateConverter(this@OrderNaviActivity)
                    converter.from(CoordinateConverter.CoordType.GPS)
                    // Each coordinate is stored as [longitude, latitude], so [116.4, 39.9] becomes
                    // LatLng(39.9, 116.4) before conversion from GPS.
                    converter.coord(LatLng(it[1], it[0]))
                    val lng = converter.convert()
                    route.add(lng)
                }
            }
            points.addAll(route)
            // The list is replaced with the route's navigation entries, and stays empty when
            // there are none.
            induceList.clear()
            orderOderNaviData?.navigation?.let {
                induceList.addAll(it)
            }
            // With no usable points the user gets a toast and the activity finishes, so nothing
            // below runs on an empty list.
            if (points.size ==0){
                ToastUtils.toast("未获取到导航路线，请稍后再试")
                finish()
                return@launch
            }
            val viewNaviLine =
                layoutInflater.inflate(R.layout.layout_navi_line, null)
            Log.i("OrderNaviActivity", "drawNaviLine: 点数量是"+points.size)
            // The inflated layout_navi_line view is rendered to a bitmap and used as the line
            // texture.
            mMovePolyline = vb.mapview.map.addPolyline(
                PolylineOptions()
                    .addAll(points)
                    .setCustomTexture(BitmapDescriptorFactory.fromView(viewNaviLine)))
            vb.mapview.map.animateCamera(CameraUpdateFactory.newLatLngZoom(points.get(0),18f))
            setStartMater()
            setEndMater()
        }
    }


    /**
     * 添加起点marker
     */
    fun setStartMater() {
        // The check keeps points[0] from throwing. On a one-point route the start and end markers
        // share a position.
        if (points.isEmpty()) return
        val options = MarkerOptions()
        options.position(points[0])
        options.draggable(false)
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.imgv_map_track_start)))
        options.isFlat = false
        vb.mapview?.map?.addMarker(options)
    }

    /**
     * 添加终点marker
     */
    fun setEndMater() {
        if (points.isEmpty()) return
        val options = MarkerOptions()
        options.position(points[points.size - 1])
        options.draggable(false)
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.mipmap.imgv_map_track_stop)))
        options.isFlat = false
        vb.mapview?.map?.addMarker(options)
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {

    }


    /**
     * Each entry's isNeedPlay receives the straight-line metres from the current position to its
     * pointData. The first entry is checked whenever the list has one, and the second when it has
     * at least 2, so a last remaining entry is checked too. For example, with 3 entries, if the
     * first returns PLAY_COMPLETE it is removed, so get(1) in the second block reads the entry that was third.
     */
    private fun listenIndex(location: Location) {
        playNaviDeviation(location)
        val lng = LatLng(location.latitude, location.longitude)
        if (induceList.size > 0) {
            val induceData = induceList.get(0)
            induceData?.also {
                when (it.isNeedPlay(AMapUtils.calculateLineDistance(it.getPointData(), lng))) {
                    // return@also only leaves this block, so the second-entry check still runs.
                    NaviInduceData.PlayLevel.PLAY_NOT_QUALIFIED -> return@also
                    NaviInduceData.PlayLevel.PLAY_COMPLETE -> induceList.remove(it)
                    NaviInduceData.PlayLevel.PLAY_SOUND -> SpeechManager.getInstance().playText(it.action)
                }
            }
        }
        if (induceList.size > 1) {
            val induceData = induceList.get(1)
            induceData?.also {
                when (it.isNeedPlay(AMapUtils.calculateLineDistance(it.getPointData(), lng))) {
                    NaviInduceData.PlayLevel.PLAY_NOT_QUALIFIED -> return@also
                    NaviInduceData.PlayLevel.PLAY_COMPLETE -> induceList.remove(it)
                    NaviInduceData.PlayLevel.PLAY_SOUND -> SpeechManager.getInstance().playText(it.action)
                }
            }
        }
    }

    private fun playNaviDeviation(location: Location) {
        if (points.isEmpty()) return
        if (isPlayNaviDeviation) {
            val lng = LatLng(location.latitude, location.longitude)
            // pair.second is the point on points nearest to the current position.
            val pair = SpatialRelationUtil.calShortestDistancePoint(points, lng)
            if (pair != null) {  //偏离导航路线较远时播报一下
                // calculateArea takes the north-west and south-east corners of a rectangle (other
                // orders give a negative or wrapped-round area) and returns square metres, so the
                // two positions are passed as those corners. Offsets of 50 m north and 30 m east
                // give 1500, which is over 1000 and triggers the prompt.
                if (AMapUtils.calculateArea(LatLng(maxOf(lng.latitude, pair.second.latitude), minOf(lng.longitude, pair.second.longitude)), LatLng(minOf(lng.latitude, pair.second.latitude), maxOf(lng.longitude, pair.second.longitude))) > 1000f) {
                    SpeechManager.getInstance().playText("当前距离导航路线较远，请按导航路线行驶，起点在${orderOderNaviData?.fromAddress}")
                    val start = LatLng(points[0].latitude, points[0].longitude)
                    // The camera fits both the current position and the route start so the user
                    // can see the way back.
                    val boundsBuild = LatLngBounds.builder().include(lng).include(start).build()
                    vb.mapview.map.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(boundsBuild,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics).toInt()))
                }
            }
            // The flag is cleared whether or not the prompt played, so this check runs once per
            // activity instance.
            isPlayNaviDeviation = false
        }
    }
}
