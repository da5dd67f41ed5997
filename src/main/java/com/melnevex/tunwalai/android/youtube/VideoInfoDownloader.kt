package com.melnevex.tunwalai.android.youtube

import android.net.Uri
import com.melnevex.lib.chatnovel.youtube.VideoInfo
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Looks a video up in the YouTube Data API with the given key and picks, among the thumbnails it
 * lists, the narrowest one at least minThumbnailWidth wide, or the widest when none is that wide.
 * The call blocks, so it runs on the loader's executor.
 */
class VideoInfoDownloader(private val googleApiKey: String) {

    @Throws(Exception::class)
    fun download(videoId: String, minThumbnailWidth: Int): VideoInfo {
        val url = Uri.parse(VIDEOS_URL).buildUpon()
            .appendQueryParameter("part", "snippet")
            .appendQueryParameter("id", videoId)
            .appendQueryParameter("key", googleApiKey)
            .build()
            .toString()
        val connection = URL(url).openConnection() as HttpURLConnection
        val body = try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("YouTube answered ${connection.responseCode} for video $videoId")
            }
            connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }

        val item = JSONObject(body).optJSONArray("items")?.optJSONObject(0)
            ?: throw IOException("video $videoId not found")
        val thumbnails = item.optJSONObject("snippet")?.optJSONObject("thumbnails")
            ?: throw IOException("video $videoId has no thumbnails")
        // Each entry is { "url": ..., "width": ..., "height": ... }, sorted here narrowest first.
        val sizes = thumbnails.keys().asSequence()
            .mapNotNull { thumbnails.optJSONObject(it) }
            .filter { it.optString("url").isNotEmpty() }
            .sortedBy { it.optInt("width") }
            .toList()
        val chosen = sizes.firstOrNull { it.optInt("width") >= minThumbnailWidth } ?: sizes.lastOrNull()
            ?: throw IOException("video $videoId has no thumbnails")
        return VideoInfo(videoId, chosen.getString("url"))
    }

    companion object {
        private const val VIDEOS_URL = "https://www.googleapis.com/youtube/v3/videos"
        private const val TIMEOUT_MS = 15_000
    }
}
