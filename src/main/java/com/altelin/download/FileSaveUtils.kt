/*
 * Saves downloads where the user can find them. downloadFileToPublic fetches a URL with OkHttp on
 * the IO dispatcher into the public Downloads folder under the given name (through MediaStore from
 * Android 10 on) and calls back with the saved file's path; a failed download is only logged.
 */
package com.altelin.download

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import com.altelin.Ktx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

object FileSaveUtils {

    private const val TAG = "FileSaveUtils"

    private val client by lazy { OkHttpClient() }

    fun downloadFileToPublic(url: String, fileName: String, onDone: (String) -> Unit) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) {
                        Log.e(TAG, "download failed: ${response.code} $url")
                        return@launch
                    }
                    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)
                    var path = file.absolutePath
                    val output = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val values = ContentValues()
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                        val resolver = Ktx.app.contentResolver
                        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)!!
                        // MediaStore picks the file itself (another name when this one is taken).
                        path = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!
                            .use { it.moveToFirst(); it.getString(0) }
                        resolver.openOutputStream(uri)!!
                    } else {
                        file.parentFile?.mkdirs()
                        FileOutputStream(file)
                    }
                    output.use { response.body!!.byteStream().copyTo(it) }
                    onDone(path)
                }
            } catch (e: Exception) {
                Log.e(TAG, "download failed: $url", e)
            }
        }
    }
}
