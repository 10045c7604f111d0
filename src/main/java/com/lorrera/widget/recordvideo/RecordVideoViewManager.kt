/*
 * Registers RecordVideoView with React Native and maps two props and four commands onto it. The
 * companion constants 0 to 3 are shared by getCommandsMap and receiveCommand, so a name sent from
 * JavaScript reaches the matching branch.
 */
package com.lorrera.widget.recordvideo

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.lorrera.bridge.DataModule
import com.lorrera.manager.RNModuleManager

class RecordVideoViewManager : SimpleViewManager<RecordVideoView>(){

    companion object {
        val onCreate = 0
        val startRecording = 1
        val stopRecording = 2
        val onDestroy = 3
    }

    override fun getName(): String {
        return "RecordVideoView"
    }

    override fun createViewInstance(reactContext: ThemedReactContext): RecordVideoView {
        return RecordVideoView(reactContext)
    }

    /**
     * React passes false when JavaScript leaves this prop unset.
     */
    @ReactProp(name = "enableTorch", defaultBoolean = false)
    fun enableTorch(view: RecordVideoView, enableTorch: Boolean) {
        view.changeFlashMode(enableTorch)
    }

    /**
     * With no value from JavaScript this is true, so the view starts on the back camera.
     */
    @ReactProp(name = "isBack", defaultBoolean = true)
    fun switchCamera(view: RecordVideoView, isBack: Boolean) {
        view.switchCamera(isBack)
    }

    override fun getCommandsMap(): MutableMap<String, Int>? {
        var dicMap: MutableMap<String, Int> = HashMap()
        dicMap["onCreate"] = onCreate
        dicMap["startRecording"] = startRecording
        dicMap["stopRecording"] = stopRecording
        dicMap["onDestroy"] = onDestroy
        return dicMap
    }

    override fun receiveCommand(root: RecordVideoView, commandId: Int, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        // An id outside 0 to 3 falls through every branch and does nothing.
        if (commandId == onCreate) {
            root.onCreate()
        } else if (commandId == startRecording) {
            root.startRecording()
        } else if (commandId == stopRecording) {
            root.stopRecord { path ->
                val rnDataModule = RNModuleManager.getInstance().getModule(DataModule::class.java)
                rnDataModule.sendEvent("CAMERA_RECORD_RESULT", "file://$path")
            }
        } else if (commandId == onDestroy) {
            root.onDestroy()
        }
    }
}
