/*
 * Bridges a React Native JavaScript side to a native map library, fetching the device location and
 * running keyword place searches. A location request stores the caller's Promise in a field. The
 * module registers itself as a location listener when it is built, so onReceiveLocation resolves
 * whichever promise is pending and then clears it. getCurrentPosition first makes sure GPS is on,
 * retrying through an activity-result hook if it is not, and then requests location permission
 * before starting location. Searches store one Callback and hand it the next suggestion result
 * once; JS must call registerSuggestionListener first for any result to arrive.
 */
package com.lorrera.bridge

import android.content.Intent
import android.util.Log

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.google.gson.Gson
import com.altelin.lifecycle.KtxActivityManger
import com.altelin.maplib.MapManager
import com.altelin.maplib.api.GetSuggestionResultListener
import com.altelin.maplib.api.LocationListener
import com.altelin.maplib.entity.Location
import com.altelin.utils.PermissionManger
import com.xujl.fastlib.base.BaseModule
import com.lorrera.MainActivityControl
import com.lorrera.consts.PermissionGroup
import com.lorrera.utils.MapUtils

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * 地图功能对接桥梁
 */


class MapModule(reactContext: ReactApplicationContext) : BaseModule(reactContext), LocationListener {

    /**
     * Only the latest caller's promise is kept; it is settled either by a reject in
     * getCurrentPosition or by onReceiveLocation.
     */
    private var promise: Promise? = null
    var TAG = this.javaClass.simpleName
    private var suggestionCallback: Callback? = null
    override fun getName(): String {
        return "MapModule"
    }

    /**
     * Registration happens once per module instance, so every location fix MapManager reports
     * reaches onReceiveLocation here.
     */
    init {
        MapManager.getInstance().addLocationListener(this)
    }

    /**
     *功能描述 获取当前位置
     */
    @ReactMethod
    fun getCurrentPosition(promise: Promise?) {
        this.promise = promise
        val firstActivity = KtxActivityManger.getFirstActivity()
        // When no activity is available, the call returns without settling the promise.
        if (firstActivity != null) {
            // 检查GPS并请求定位权限
            Log.i(TAG, "请求权限")
            // The returned flag picks the branch below, while the lambda rejects the promise if it
            // later reports GPS as closed.
            val gpsOpen = MapUtils.isGpsOpen(firstActivity, true) { open ->
                if (!open && promise != null) {
                    promise.reject("用户未打开GPS")
                }
            }

            Log.i(TAG, "请求权限$gpsOpen")

            if (!gpsOpen) {
                val mainActivityControl = firstActivity as MainActivityControl
                // This one-shot hook handles the next activity result by re-checking GPS without a
                // callback. Only when the request code is 23 and GPS is now on does it rerun
                // getCurrentPosition with the same promise, which then takes the permission
                // branch. It removes itself after any result.
                mainActivityControl.addActivityForResult(object : MainActivityControl.OnActivityForResult {
                    override fun startActivityForResult(requestCode: Int, resultCode: Int, data: Intent?) {
                        val gpsOpenNow = MapUtils.isGpsOpen(firstActivity, false, null)

                        if (requestCode == 23 && gpsOpenNow) {

                            getCurrentPosition(promise)
                        }

                        mainActivityControl.removeActivityResult(this)
                    }
                })
            } else {
                // Request code 103 links this permission request to the listener registered below,
                // so the grant or deny outcome comes back here. A grant only starts location; the
                // promise is resolved later in onReceiveLocation.
                val request = PermissionRequest.Builder(firstActivity, PermissionGroup.LOCATION_CODE, *PermissionGroup.LOCATION).build()
                PermissionManger.addPermissionListener(PermissionGroup.LOCATION_CODE, object :PermissionManger.PermissionListener{
                    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
                        MapManager.getInstance().startLocation()
                    }

                    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
                        // This rejects through the field, which holds whichever promise was stored
                        // last.
                        this@MapModule.promise?.reject("获取权限失败")
                    }
                })
                EasyPermissions.requestPermissions(request)
            }
        }

    }

    /**
     * 功能描述 地图 关键词搜索
     * @param map
     * @param suggestionCallback
     */
    @ReactMethod
    fun suggestionSearch(map: ReadableMap?, suggestionCallback: Callback?) {
        // This replaces any earlier callback; the result arrives later through
        // mSuggestionListener, not from this call.
        this.suggestionCallback = suggestionCallback
        MapManager.getInstance().apply {
            // The city and keyword are read from the JS map and passed to the native search.
            suggestionSearch(getValue("city", map), getValue("keyword", map))
        }
    }

    /**
     * 功能描述 主动调用 注册地图搜索关键词监听 防止原生发送消息时 javascript未监听此消息
     */
    @ReactMethod
    fun registerSuggestionListener() {
        MapManager.getInstance().apply {
            addSuggestionResultListener(mSuggestionListener)
        }
    }

    @ReactMethod
    fun unregisterSuggestionListener() {
        MapManager.getInstance().apply {
            removeSuggestionResultListener(mSuggestionListener)
        }
    }

    override fun onReceiveLocation(location: Location) {
        val map = Arguments.createMap()
        map.putString("province", location.province)
        map.putString("city", location.city)
        map.putString("district", location.area)
        map.putDouble("latitude", location.latitude)
        map.putDouble("longitude", location.longitude)
        map.putString("street" ,location.street)
        // Example: province "A", city "B", area "C" and street "D" give "ABCD"; a null part is
        // written as the text "null" by the string template.
        map.putString("addressDetail", "${location.province}${location.city}${location.area}${location.street}")
        map.putDouble("direction", location.direction)
        promise?.resolve(map)

        // Clearing the field stops later location fixes from touching a settled promise, so each
        // new result needs a fresh getCurrentPosition call.
        promise = null
    }

    /**
     * 地图关键词搜索监听回调
     */
    private val mSuggestionListener = object : GetSuggestionResultListener {
        // The list is sent as a JSON string and the callback is then dropped, because a React
        // Native Callback may be invoked only once. Results that arrive with no pending callback
        // are ignored.
        override fun onSuggestionResult(list: List<Location>) {
            if (suggestionCallback != null) {
                suggestionCallback?.invoke(Gson().toJson(list))
                suggestionCallback = null
            }
        }

    }
}
