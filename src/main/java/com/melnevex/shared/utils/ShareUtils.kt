package com.melnevex.shared.utils

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream

/**
 * Opens the system share sheet for a text, an image, or an image with a text. Images are written
 * as PNG to the cache (shared_images/) and handed out through SharedUtilFileProvider.
 */
object ShareUtils {

    private const val IMAGE_FOLDER = "shared_images"

    fun shareText(context: Context, text: String?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text.orEmpty())
        }
        startChooser(context, intent)
    }

    fun shareImage(context: Context, bitmap: Bitmap) {
        val uri = saveToCache(context, bitmap)
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startChooser(context, intent)
    }

    fun shareImageWithText(context: Context, bitmap: Bitmap, text: String?) {
        startChooser(context, imageWithTextIntent(context, bitmap, text))
    }

    /**
     * Like shareImageWithText, but the image is also set as the intent's clip, so the system
     * sheet shows its preview and its own actions (copy, edit, nearby share).
     */
    fun shareImageWithTextAndSystemOptions(context: Context, bitmap: Bitmap, text: String?) {
        val intent = imageWithTextIntent(context, bitmap, text)
        val uri: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
        if (uri != null) {
            intent.clipData = ClipData.newRawUri(null, uri)
        }
        startChooser(context, intent)
    }

    private fun imageWithTextIntent(context: Context, bitmap: Bitmap, text: String?): Intent {
        val uri = saveToCache(context, bitmap)
        return Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            if (!text.isNullOrEmpty()) putExtra(Intent.EXTRA_TEXT, text)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    // One file per share, named by time, so a share still in progress is never overwritten.
    private fun saveToCache(context: Context, bitmap: Bitmap): Uri {
        val folder = File(context.cacheDir, IMAGE_FOLDER).apply { mkdirs() }
        val file = File(folder, "share_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
        SharedUtilFileProvider.init(context)
        return SharedUtilFileProvider.getUriForFile(context, file)
    }

    private fun startChooser(context: Context, intent: Intent) {
        val chooser = Intent.createChooser(intent, null)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
