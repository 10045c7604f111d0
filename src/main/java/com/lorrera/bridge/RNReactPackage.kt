/*
 * The app's own React Native package: creates the native modules, hands them to RNModuleManager
 * so native code can find them, and creates the native view managers.
 */
package com.lorrera.bridge

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.lorrera.manager.RNModuleManager
import com.lorrera.widget.MapViewManager
import com.lorrera.widget.QRCodeViewManager
import com.lorrera.widget.WaterCameraViewManager
import com.lorrera.widget.recordvideo.RecordVideoViewManager
import com.lorrera.widget.xmcarame.CertiCameraViewManger

class RNReactPackage : ReactPackage {

    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        // The same list that React Native registers is handed to RNModuleManager. Native code that
        // reaches a module there therefore gets the very instance JavaScript calls, not a second
        // copy.
        val modules = mutableListOf<NativeModule>(
            DataModule(reactContext),
            MapModule(reactContext),
            PayModule(reactContext),
            QrCodeModule(reactContext),
            RNBridgeModule(reactContext)
        )
        // This runs on each call, so the manager gets the instances of the latest
        // createNativeModules.
        RNModuleManager.getInstance().initAdd(modules)
        return modules
    }

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*>> {
        // The view managers are created fresh here and are not handed to RNModuleManager. Native
        // code reaches QRCodeViewManager through its static analysisBitmap, as QrCodeModule does.
        return mutableListOf<ViewManager<*>>(
            MapViewManager(),
            QRCodeViewManager(),
            WaterCameraViewManager(),
            RecordVideoViewManager(),
            CertiCameraViewManger()
        )
    }
}
