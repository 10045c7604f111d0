/*
 * The media picker behind the app's choose-image calls. chooseImage opens the system picker from
 * the current activity: images for type "", images or videos for "video", videos for "onlyVideo",
 * and a front-camera photo for "faceCer"; one file, or up to num files when multi. The result comes
 * back through MainActivityControl's activity-result listeners, and picked content is copied into
 * the app's files so a file path can be handed on. ok gets the first file's path and type ("image"
 * or "video"), then the picked Uris and the copied paths as JSON arrays; fail gets the failure text.
 */
package com.altelin.image

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.altelin.ext.toJson
import com.altelin.lifecycle.KtxActivityManger
import com.lorrera.MainActivityControl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

object ChooseImageUtils {
    private const val TAG = "ChooseImageUtils"
    private const val REQUEST_CODE = 1088
    private const val TYPE_VIDEO = "video"
    private const val TYPE_ONLY_VIDEO = "onlyVideo"
    private const val TYPE_FACE = "faceCer"

    fun interface OnChooseSuccess {
        fun onSuccess(filePath: String, type: String, pickerList: String, internalSelectList: String)
    }

    fun interface OnChooseFail {
        fun onFail(msg: String)
    }

    fun chooseImage(type: String, num: Int, multi: Boolean, ok: OnChooseSuccess, fail: OnChooseFail?) {
        val activity = KtxActivityManger.currentActivity as? MainActivityControl
        if (activity == null) {
            fail?.onFail("无法打开相册")
            return
        }
        val captureFile = if (type == TYPE_FACE) File(chooseDir(activity), "face_" + System.currentTimeMillis() + ".jpg") else null
        val intent = if (captureFile != null) captureIntent(activity, captureFile) else pickIntent(type, multi)
        // One-shot: the listener removes itself with the answer to its request.
        activity.addActivityForResult(object : MainActivityControl.OnActivityForResult {
            override fun startActivityForResult(requestCode: Int, resultCode: Int, data: Intent?) {
                if (requestCode != REQUEST_CODE) {
                    return
                }
                activity.removeActivityResult(this)
                if (resultCode != Activity.RESULT_OK) {
                    fail?.onFail("取消选择")
                    return
                }
                val uris = if (captureFile != null) listOf(Uri.fromFile(captureFile)) else pickedUris(data, if (multi) num else 1)
                if (uris.isEmpty()) {
                    fail?.onFail("未选择文件")
                    return
                }
                answer(activity, uris, ok, fail)
            }
        })
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    private fun pickIntent(type: String, multi: Boolean): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        when (type) {
            TYPE_VIDEO -> {
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            }
            TYPE_ONLY_VIDEO -> intent.type = "video/*"
            else -> intent.type = "image/*"
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multi)
        return intent
    }

    /**
     * The camera writes the photo straight into file, through the app's FileProvider.
     */
    private fun captureIntent(context: Context, file: File): Intent {
        val authority = context.packageManager.getProviderInfo(ComponentName(context, FileProvider::class.java), 0).authority
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, authority, file))
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // Camera apps read one of these to open on the front camera.
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
        intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
        intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
        return intent
    }

    private fun pickedUris(data: Intent?, max: Int): List<Uri> {
        val uris = ArrayList<Uri>()
        val clipData = data?.clipData
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) {
                uris.add(clipData.getItemAt(i).uri)
            }
        } else {
            data?.data?.let { uris.add(it) }
        }
        return uris.take(max)
    }

    /**
     * Copies on the IO dispatcher and answers on the main thread.
     */
    private fun answer(context: Context, uris: List<Uri>, ok: OnChooseSuccess, fail: OnChooseFail?) {
        GlobalScope.launch(Dispatchers.Main) {
            val files = withContext(Dispatchers.IO) {
                try {
                    uris.map { toFile(context, it) }
                } catch (e: Exception) {
                    Log.e(TAG, "copy failed", e)
                    null
                }
            }
            if (files == null) {
                fail?.onFail("读取文件失败")
                return@launch
            }
            val mimeType = context.contentResolver.getType(uris[0])
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(files[0].extension.lowercase())
            val type = if (mimeType != null && mimeType.startsWith("video")) "video" else "image"
            ok.onSuccess(files[0].path, type, uris.map { it.toString() }.toJson(), files.map { it.path }.toJson())
        }
    }

    /**
     * A file Uri is used where it is; content is copied into the app's files.
     */
    private fun toFile(context: Context, uri: Uri): File {
        if (uri.scheme == "file") {
            return File(uri.path!!)
        }
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "jpg"
        val file = File(chooseDir(context), "choose_" + System.nanoTime() + "." + extension)
        context.contentResolver.openInputStream(uri)!!.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        return file
    }

    private fun chooseDir(context: Context): File {
        val dir = File(context.filesDir, "choose")
        dir.mkdirs()
        return dir
    }
}
