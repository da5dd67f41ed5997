package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.webkit.MimeTypeMap
import java.io.File
import java.util.concurrent.Executors

/**
 * Links and HTML of the descriptions, introductions and chapters shown in WebViews.
 */
object UrlUtils {

    /** An img src that points at a file on the device, with its quote kept in group 1. */
    private val FILE_IMAGE_SRC = Regex("""src=(["'])(file://[^"']+)\1""", RegexOption.IGNORE_CASE)

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Opens a link tapped inside a WebView the way the rest of the app opens links: app links go
     * to their screen, the app's web host to a custom tab, anything else to an outside app. A
     * blank url does nothing.
     */
    fun checkUrl(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        ActivityNavigate.getInstance().onOpenActivityByScheme(context, url, null)
    }

    /**
     * The pages are loaded with an http base URL, and a page of that origin may not read file://
     * images. Every image the parser pointed at a local file is therefore written into the HTML
     * as a data URI (a file that can't be read keeps its src). The work runs off the main thread;
     * onReady gets the result on the main thread.
     */
    fun getDisplayableHtml(context: Context, html: String, onReady: (String) -> Unit) {
        val appContext = context.applicationContext ?: context
        executor.execute {
            val result = try {
                inlineLocalImages(appContext, html)
            } catch (e: Exception) {
                html
            }
            mainHandler.post { onReady(result) }
        }
    }

    private fun inlineLocalImages(context: Context, html: String): String {
        if (!html.contains("file://", ignoreCase = true)) return html
        return FILE_IMAGE_SRC.replace(html) { match ->
            val quote = match.groupValues[1]
            val uri = Uri.parse(match.groupValues[2])
            val dataUri = toDataUri(context, uri)
            if (dataUri == null) match.value else "src=$quote$dataUri$quote"
        }
    }

    private fun toDataUri(context: Context, uri: Uri): String? {
        val path = uri.path ?: return null
        val file = File(path)
        val bytes = when {
            file.isFile -> file.readBytes()
            // file:///android_asset/... is served from the app's assets.
            path.startsWith("/android_asset/") -> context.assets.open(path.removePrefix("/android_asset/")).use { it.readBytes() }
            else -> return null
        }
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "image/*"
        return "data:$mimeType;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
