/*
 * Gives JavaScript the opening of native screens as the module RNBridgeModule. startActivity keeps
 * the data the screen is opened with in routePageData (the screen reads it there) and opens the
 * route, a route key with an optional query ("app/common?url=..."), through ARouterUtils.
 */
package com.lorrera.bridge

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.xujl.fastlib.base.BaseModule
import com.lorrera.route.ARouterUtils

class RNBridgeModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {

    /**
     * The data the last route was opened with; the opened screen may clear it.
     */
    val routePageData = MutableLiveData<String>()

    override fun getName(): String {
        return TAG
    }

    @ReactMethod
    fun startActivity(route: String, data: String?) {
        Handler(Looper.getMainLooper()).post {
            routePageData.value = data
            ARouterUtils.startActivity(route)
        }
    }

    companion object {
        const val TAG = "RNBridgeModule"
    }
}
