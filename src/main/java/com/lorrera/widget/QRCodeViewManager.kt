/*
 * Exposes the QR scanner view to React Native as QRCodeView and decodes QR codes with ZXing: from
 * that view's camera preview, from an image file, from the photo picked for request 273 and from
 * a bitmap. Every outcome reaches JavaScript as QR_CODE_RESULT through QrCodeModule: the decoded
 * text, or QR_CODE_FAIL when the picture holds no code.
 */
package com.lorrera.widget

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.lorrera.bridge.QrCodeModule
import com.lorrera.consts.RNEvent
import com.lorrera.manager.RNModuleManager

class QRCodeViewManager : SimpleViewManager<QRCodeView>() {

    companion object {
        const val PHOTO_REQUEST_CODE = 273
        const val QR_CODE_FAIL = "未识别到二维码"
        val startScan = 1
        val openAlbum = 2

        private val HINTS = mapOf(
            DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
            DecodeHintType.TRY_HARDER to true
        )

        @JvmStatic
        fun analysisImage(imagePath: String?) {
            analysisBitmap(BitmapFactory.decodeFile(imagePath))
        }

        /**
         * A cancelled pick (no data) sends nothing.
         */
        @JvmStatic
        fun onPhotoQrCodeResult(data: Intent?) {
            val uri = data?.data ?: return
            val module = RNModuleManager.getInstance().getModule(QrCodeModule::class.java) ?: return
            val bitmap = module.context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it)
            }
            analysisBitmap(bitmap)
        }

        /**
         * A null bitmap (the file is no image) counts as a picture without a code.
         */
        @JvmStatic
        fun analysisBitmap(bitmap: Bitmap?) {
            var text: String? = null
            if (bitmap != null) {
                val pixels = IntArray(bitmap.width * bitmap.height)
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                text = decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
            }
            sendResult(text ?: QR_CODE_FAIL)
        }

        /**
         * A camera preview frame (NV21): its first width * height bytes are the luminance.
         */
        fun decodeFrame(data: ByteArray, width: Int, height: Int): String? {
            return decode(PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))
        }

        fun sendResult(text: String) {
            RNModuleManager.getInstance().getModule(QrCodeModule::class.java)
                ?.sendEvent(RNEvent.QR_CODE_RESULT, text)
        }

        private fun decode(source: LuminanceSource): String? {
            val reader = MultiFormatReader()
            reader.setHints(HINTS)
            return try {
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: ReaderException) {
                null
            }
        }
    }

    override fun getName(): String {
        return "QRCodeView"
    }

    override fun createViewInstance(reactContext: ThemedReactContext): QRCodeView {
        return QRCodeView(reactContext)
    }

    override fun getCommandsMap(): MutableMap<String, Int>? {
        var dicMap: MutableMap<String, Int> = HashMap()
        dicMap["startScan"] = startScan
        dicMap["openAlbum"] = openAlbum
        return dicMap
    }

    override fun receiveCommand(root: QRCodeView, commandId: Int, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        when (commandId) {
            // Scans again after a code was found.
            startScan -> {
                root.startScan()
            }
            // The picked photo comes back to MainActivityControl, which hands it to
            // onPhotoQrCodeResult.
            openAlbum -> {
                val activity = (root.context as ThemedReactContext).currentActivity
                activity?.startActivityForResult(
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    PHOTO_REQUEST_CODE
                )
            }
        }
    }
}
