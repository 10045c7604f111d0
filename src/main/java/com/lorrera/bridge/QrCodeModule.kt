/*
 * Gives JavaScript the QR scans as the module QrCodeModule. startScan takes a picture with the
 * system camera (request 85); MainActivityControl hands the result to onActivityResult, and the
 * picture is decoded by QRCodeViewManager. photoScan posts PhotoQrCodeEvent, on which
 * MainActivityControl lets the user pick an image to decode. Results come as QR_CODE_RESULT.
 */
package com.lorrera.bridge

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.xujl.fastlib.base.BaseModule
import com.lorrera.event.PhotoQrCodeEvent
import com.lorrera.widget.QRCodeViewManager
import org.greenrobot.eventbus.EventBus

class QrCodeModule(reactContext: ReactApplicationContext) : BaseModule(reactContext) {

    override fun getName(): String {
        return TAG
    }

    @ReactMethod
    fun startScan() {
        currentActivity?.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), SCAN_REQUEST_CODE)
    }

    @ReactMethod
    fun photoScan() {
        EventBus.getDefault().post(PhotoQrCodeEvent())
    }

    companion object {
        const val TAG = "QrCodeModule"
        const val SCAN_REQUEST_CODE = 85

        /**
         * Without EXTRA_OUTPUT the camera returns its picture as the "data" bitmap extra. A
         * cancelled capture sends nothing.
         */
        @JvmStatic
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode != SCAN_REQUEST_CODE || resultCode != Activity.RESULT_OK) {
                return
            }
            QRCodeViewManager.analysisBitmap(data?.extras?.get("data") as? Bitmap)
        }
    }
}
