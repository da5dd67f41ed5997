/*
 * Bridges JavaScript in a WebView to native actions through three @JavascriptInterface entry
 * points. onSaveScreen decodes a base64 PNG data URL into a Bitmap. It stores the image in the
 * shared Pictures collection, through MediaStore on Android Q and later or as a direct file on
 * older versions, and then passes the bitmap to shareCallback. logInApp and toNavigate parse a URI
 * string and act only when the scheme is "tunwalai", ignoring case, and the authority matches. The
 * only mutable state is imgByte, which each save call overwrites.
 */
package com.melnevex.tunwalai.android.activity

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import java.io.File

class TunWrapJSInterface(
    val context: TunWrapActivity,
    val webView: WebView,
    val loginCallback: () -> Unit,
    val shareCallback: (Bitmap) -> Unit,
) {
    private var imgByte: String = ""

    @JavascriptInterface
    fun onSaveScreen(data: String) {
        // substringAfter returns the whole string when the prefix is missing, so a bare base64
        // payload also decodes; "data:image/png;base64,XYZ" becomes "XYZ".
        imgByte = data.substringAfter("data:image/png;base64,")
        val decodedString: ByteArray = Base64.decode(imgByte, Base64.DEFAULT)
        val decodedBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        // The name is the prefix plus the current epoch milliseconds, so two saves within the same
        // millisecond get the same name.
        val fileName = "${FILE_NAME}${System.currentTimeMillis()}"
        // The image is stored before shareCallback runs, and the returned Uri is not used.
        saveImageFileForUri(fileName, decodedBitmap!!)
        shareCallback(decodedBitmap)
    }

    @JavascriptInterface
    fun logInApp(data: String) {
        val uri = Uri.parse(data)
        val scheme = uri.scheme
        val host = uri.authority

        if (scheme.equals("tunwalai", true) && host.equals("requiredLogin", true)) {
            loginCallback()
        }
    }

    @JavascriptInterface
    fun toNavigate(data: String) {
        val uri = Uri.parse(data)
        val scheme = uri.scheme
        val host = uri.authority

        val isHome = scheme.equals("tunwalai", true) && host.equals("home", true)

        // JavaScript interface methods run on a WebView background thread, so starting an
        // activity, destroying the WebView and finishing must be posted to the UI thread.
        if (isHome) context.runOnUiThread {
            val intent = Intent(
                context,
                MainActivity::class.java
            )
            // CLEAR_TOP removes any activities stacked above an existing MainActivity, so
            // returning home does not leave older screens behind it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // The WebView is destroyed before this activity finishes.
            webView.destroy()
            context.finish()
        }
    }

    private fun saveImageFileForUri(fileName: String, bitmap: Bitmap?): Uri? {
        // Q (API 29) introduced scoped storage, which requires writing through MediaStore rather
        // than to a public directory path.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveImageQ(fileName, bitmap)
        } else {
            saveImageLegacy(context, fileName, bitmap)
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun saveImageQ(fileName: String, bitmap: Bitmap?): Uri? {
        val displayName = "$fileName${FILE_EXTENSION}"
        // The entry stays pending while it is being written and is released afterwards.
        val contentValues =
            ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                // RELATIVE_PATH places the entry under Pictures in shared storage.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        // If insert returns null, nothing is written, the pending flag is not updated and null is
        // returned.
        val uri =
            context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues,
            )

        uri?.let { context.contentResolver.openOutputStream(it) }?.use { stream ->
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        }
        // The values are cleared and reused so the update changes only IS_PENDING, which makes the
        // image visible to other apps.
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
        if (uri != null) {
            context.contentResolver.update(uri, contentValues, null, null)
        }
        return uri
    }

    private fun saveImageLegacy(context: Context, fileName: String, bitmap: Bitmap?): Uri {
        val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString())
        // The directory is created if missing, because the output stream would fail without it.
        if (!path.exists()) path.mkdirs()

        val image = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "$fileName${FILE_EXTENSION}",
        )
        // A file with the same name is deleted first, so the new image replaces it.
        if (image.exists()) image.delete()
        image.outputStream().use { stream ->
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        }
        // Scanning adds the file to the media index so that gallery apps list it.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(image.absolutePath),
            null,
            null,
        )
        // The authority must match the FileProvider declared for this app, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(
            context,
            "com.melnevex.tunwalai.android.provider",
            image,
        )
    }

    companion object {
        /**
         * Combined as prefix, epoch milliseconds and extension, for example
         * "tun_wrap_<millis>.jpg".
         */
        const val FILE_NAME = "tun_wrap_"
        const val FILE_EXTENSION = ".jpg"
        const val mimeType = "image/jpg"
    }
}
