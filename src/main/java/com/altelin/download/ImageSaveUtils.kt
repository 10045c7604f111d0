/*
 * Saves a picture into the gallery. saveImage takes an http(s) URL, which is downloaded with OkHttp
 * into the cache first, or a local path (with or without file://), and copies the image into the
 * public Pictures album through MediaStore (a downloaded copy is then deleted); it works on the IO dispatcher and only logs failures.
 */
package com.altelin.download

import android.util.Log
import android.webkit.MimeTypeMap
import com.altelin.Ktx
import com.altelin.ext.copyToAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

class ImageSaveUtils private constructor() {

    private val client by lazy { OkHttpClient() }

    fun saveImage(url: String) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val extension = MimeTypeMap.getFileExtensionFromUrl(url).ifEmpty { "jpg" }
                val fileName = "IMG_" + System.currentTimeMillis() + "." + extension
                val file = if (url.startsWith("http")) {
                    val cacheFile = File(Ktx.app.cacheDir, fileName)
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) {
                            Log.e(TAG, "download failed: ${response.code} $url")
                            return@launch
                        }
                        cacheFile.outputStream().use { response.body!!.byteStream().copyTo(it) }
                    }
                    cacheFile
                } else {
                    File(url.removePrefix("file://"))
                }
                val uri = file.copyToAlbum(Ktx.app, fileName, null)
                Log.i(TAG, "saveImage: $url -> $uri")
                if (url.startsWith("http")) {
                    file.delete()
                }
            } catch (e: Exception) {
                Log.e(TAG, "saveImage failed: $url", e)
            }
        }
    }

    companion object {
        private const val TAG = "ImageSaveUtils"

        private val sInstance by lazy { ImageSaveUtils() }

        @JvmStatic
        fun getInstance(): ImageSaveUtils = sInstance
    }
}
