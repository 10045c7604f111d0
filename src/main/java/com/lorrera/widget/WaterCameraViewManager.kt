/*
 * Exposes a native camera view to React Native as WaterCameraView and turns JavaScript commands
 * into calls on that view. getCommandsMap publishes command names with integer ids, and
 * receiveCommand switches on the same ids, so the two must stay in step. Commands carry their
 * string argument in slot 0 of the args array. The car list arrives as a JSON array string and is
 * turned into a list of maps before it reaches the view.
 */
package com.lorrera.widget

import android.util.Log
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.altelin.ext.GsonUtils
import com.xujl.fastlib.utils.AppManager

class WaterCameraViewManager : SimpleViewManager<WaterCameraView>(){
    var TAG: String = this.javaClass.simpleName
    val onPause = 1
    val onResume = 2
    val onDestroy = 0
    val receiveCarNum = 3
    val receiveRemark = 4
    val pageType = 5
    val carList = 6
    val dissmissHistoryBtn = 7

    /**
     * Each createViewInstance call overwrites this, so it holds only the most recently created
     * view. receiveCommand works on its own parameter, which shadows this field.
     */
    lateinit var waterCameraView: WaterCameraView

    override fun getName(): String {
        return "WaterCameraView"
    }

    override fun createViewInstance(reactContext: ThemedReactContext): WaterCameraView {
        val activity = AppManager.getAppManager().currentActivity()
        // The view is built from the app's current activity, not from reactContext, and the
        // non-null assertion throws if AppManager reports no current activity.
        waterCameraView = WaterCameraView(activity!!)
        return waterCameraView
    }

    override fun getCommandsMap(): MutableMap<String, Int>? {
        var dicMap: MutableMap<String, Int> = HashMap()
        dicMap["onPause"] = onPause
        dicMap["onResume"] = onResume
        dicMap["onDestroy"] = onDestroy
        dicMap["receiveCarNum"] = receiveCarNum
        dicMap["receiveRemark"] = receiveRemark
        dicMap["pageType"] = pageType
        dicMap["carList"] = carList
        dicMap["dissmissHistoryBtn"] = dissmissHistoryBtn
        return dicMap
    }

    override fun receiveCommand(waterCameraView: WaterCameraView, commandId: Int, args: ReadableArray?) {
        super.receiveCommand(waterCameraView, commandId, args)
        Log.i(TAG, "receiveCommand: $commandId")
        // An id with no matching branch, and receiveRemark, change nothing beyond the log line.
        when (commandId) {
            onPause -> {
                waterCameraView.onPause();
            }
            onResume -> {
                waterCameraView.onResume();
            }
            receiveCarNum -> {
                // If args is missing or its first element is null, the call is skipped without any
                // error.
                args?.getString(0)?.let {
                    waterCameraView.setCarNum(it)
                }
            }
            receiveRemark -> {

            }
            onDestroy -> {
                waterCameraView.onDestroy();
            }
            pageType -> {
                args?.getString(0)?.let {
                    waterCameraView.setPageType(it)
                }
            }

            carList -> {
                args?.getString(0)?.let {
                    // Parse the JSON array into a list of maps; parse errors leave the list partially filled
                    val list = ArrayList<Any>()
                    try {
                        val asJsonArray: JsonArray = JsonParser().parse(it).asJsonArray
                        for (element: JsonElement in asJsonArray) {
                            list.add(GsonUtils.gson.fromJson(element, Map::class.java))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    waterCameraView.setCarListData(list)
                }
            }

            dissmissHistoryBtn -> {
                waterCameraView.dissmissHistoryBtn()
            }
        }
    }
}
