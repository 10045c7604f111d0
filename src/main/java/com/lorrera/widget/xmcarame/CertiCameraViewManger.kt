/*
 * Registers CertiCameraView with React Native, forwards the cameraType prop straight to the view,
 * and supports a single command, onDestroy, with id 0.
 */
package com.lorrera.widget.xmcarame

import android.util.Log
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

class CertiCameraViewManger : SimpleViewManager<CertiCameraView>(){
    var TAG: String = this.javaClass.simpleName
    /**
     * getCommandsMap publishes this id and receiveCommand compares against it, so the two always
     * agree.
     */
    val onDestroy = 0

    override fun getName(): String {
        return "CertiCameraView"
    }

    override fun createViewInstance(reactContext: ThemedReactContext): CertiCameraView {
        return CertiCameraView(reactContext)
    }

    override fun getCommandsMap(): MutableMap<String, Int>? {
        var dicMap: MutableMap<String, Int> = LinkedHashMap()
        dicMap["onDestroy"] = onDestroy
        return dicMap
    }

    @ReactProp(name = "cameraType")
    fun cameraType(certiCameraView: CertiCameraView, cameraType: String){
        // The string is passed on unchanged and the manager does no checking.
        certiCameraView.setCertiCamerType(cameraType)
    }

    override fun receiveCommand(root: CertiCameraView, commandId: Int, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        Log.i(TAG, "receiveCommand: $commandId")
        // Any id other than 0 is logged and otherwise ignored.
        when (commandId) {
            onDestroy -> {
                root.onDestory();
            }
        }
    }
}
