package com.melnevex.tunwalai.android.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Base64
import java.io.File
import java.net.URLConnection
import java.util.concurrent.Executors
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Links and HTML shown in the app's WebViews.
 *
 * checkUrl opens a link tapped in an intro, profile or reader page: http(s) links in a Chrome
 * Custom Tab, any other scheme (the app's own deep links included) through an ACTION_VIEW intent.
 *
 * getDisplayableHtml prepares built HTML for loadDataWithBaseURL("http://localhost/", ...): a page
 * with an http origin may not load local files, so images that point at a file on the device
 * (file:// or an absolute path, as the ebook/novel parsers write them) are inlined as data URIs.
 * The work runs off the main thread; the callback gets the result on the main thread.
 */
object UrlUtils {

    private val IMG_SRC: Pattern = Pattern.compile("(<img[^>]*?\\ssrc\\s*=\\s*[\"'])([^\"']+)([\"'])", Pattern.CASE_INSENSITIVE)

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun checkUrl(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        val uri = Uri.parse(url.trim())
        when (uri.scheme?.lowercase()) {
            "http", "https" -> Util.launchChromeCustomTabIfSupported(context, uri.toString())
            else -> {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app handles this scheme: the tap does nothing.
                }
            }
        }
    }

    @JvmStatic
    fun getDisplayableHtml(context: Context, html: String?, callback: (String) -> Unit) {
        val source = html.orEmpty()
        executor.execute {
            val result = inlineLocalImages(source)
            mainHandler.post { callback(result) }
        }
    }

    private fun inlineLocalImages(html: String): String {
        val matcher = IMG_SRC.matcher(html)
        val out = StringBuffer()
        while (matcher.find()) {
            val src = matcher.group(2).orEmpty()
            val replacement = localFileOf(src)?.let { toDataUri(it) } ?: src
            matcher.appendReplacement(out, Matcher.quoteReplacement(matcher.group(1) + replacement + matcher.group(3)))
        }
        matcher.appendTail(out)
        return out.toString()
    }

    private fun localFileOf(src: String): File? {
        val path = when {
            src.startsWith("file://") -> Uri.parse(src).path
            src.startsWith("/") -> src
            else -> null
        } ?: return null
        return File(path).takeIf { it.isFile && it.canRead() }
    }

    private fun toDataUri(file: File): String? {
        return try {
            val mime = URLConnection.guessContentTypeFromName(file.name) ?: "image/*"
            "data:" + mime + ";base64," + Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }
}
