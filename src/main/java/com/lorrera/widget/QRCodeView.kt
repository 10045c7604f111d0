/*
 * The QR scanner view (layout widget_scanner): the back camera's preview on the SurfaceView, the
 * viewfinder, and the scan line running down the crop square. Preview frames are decoded one at a
 * time off the main thread until a code is found; the text goes to JavaScript and scanning stops
 * until startScan.
 */
package com.lorrera.widget

import android.content.Context
import android.hardware.Camera
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.lorrera.databinding.WidgetScannerBinding
import com.xujl.task.Emitter
import com.xujl.task.RxExecutor
import com.xujl.task.Task

class QRCodeView(context: Context) : FrameLayout(context), SurfaceHolder.Callback, Camera.PreviewCallback {
    var TAG: String = this.javaClass.simpleName
    private val binding = WidgetScannerBinding.inflate(LayoutInflater.from(context), this, true)
    private var camera: Camera? = null
    private var scanning = true

    init {
        binding.moScannerPreviewView.holder.addCallback(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.95f
        )
        animation.duration = 2500
        animation.repeatCount = Animation.INFINITE
        binding.captureScanLine.startAnimation(animation)
    }

    override fun onDetachedFromWindow() {
        binding.captureScanLine.clearAnimation()
        super.onDetachedFromWindow()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // Camera.open gives null on a device without a back camera and throws when the camera
        // permission is missing or the camera is busy.
        try {
            camera = Camera.open()?.apply {
                // The scanner is shown in portrait.
                setDisplayOrientation(90)
                setPreviewDisplay(holder)
                startPreview()
            }
            requestFrame()
        } catch (e: Exception) {
            Log.e(TAG, "surfaceCreated: ", e)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    fun startScan() {
        scanning = true
        requestFrame()
    }

    private fun requestFrame() {
        if (scanning) {
            camera?.setOneShotPreviewCallback(this)
        }
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = camera.parameters.previewSize
        RxExecutor.getInstance().executeTask(object : Task<String>() {
            override fun run(emitter: Emitter<String>) {
                emitter.next(QRCodeViewManager.decodeFrame(data, size.width, size.height) ?: "")
            }

            override fun onNext(value: String) {
                // An empty text means no code in this frame: the next one is asked for.
                if (value.isEmpty()) {
                    requestFrame()
                } else {
                    scanning = false
                    QRCodeViewManager.sendResult(value)
                }
            }
        })
    }
}
