/*
 * File helpers. copyToAlbum copies an image file into the public Pictures album (in relativePath
 * under it when given) through MediaStore, so the gallery shows it; it returns the new entry's Uri,
 * or null when MediaStore gives none.
 */
package com.altelin.ext

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

fun File.copyToAlbum(context: Context, fileName: String, relativePath: String?): Uri? {
    val values = ContentValues()
    values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
    values.put(MediaStore.MediaColumns.MIME_TYPE,
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase()) ?: "image/jpeg")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.MediaColumns.RELATIVE_PATH,
            if (relativePath.isNullOrEmpty()) Environment.DIRECTORY_PICTURES else Environment.DIRECTORY_PICTURES + "/" + relativePath)
    } else {
        // Before Android 10 the entry names its file; MediaStore creates it when the stream opens.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), relativePath ?: "")
        dir.mkdirs()
        values.put(MediaStore.MediaColumns.DATA, File(dir, fileName).absolutePath)
    }
    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
    context.contentResolver.openOutputStream(uri)?.use { output ->
        inputStream().use { it.copyTo(output) }
    }
    return uri
}
