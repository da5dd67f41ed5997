package com.melnevex.lib.chatnovel.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import com.melnevex.lib.chatnovel.writer.model.YoutubeVideoInfo
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Finds YouTube videos for the chat writer's video picker. A video id taken from a link is looked
 * up through YouTube's oEmbed endpoint, which needs no key. A text search goes to the YouTube Data
 * API, with the key set as the application meta-data "youtube_data_api_key"; without a key it
 * finds nothing. Calls block, so they must run off the main thread.
 */
class YoutubeConnector(context: Context) {

    private val apiKey: String? = try {
        context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?.getString(META_API_KEY)
            ?.takeIf { it.isNotBlank() }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    fun search(query: String, isFromLinkUrl: Boolean): List<YoutubeVideoInfo>? {
        return if (isFromLinkUrl) {
            listOfNotNull(findById(query))
        } else {
            searchByText(query)
        }
    }

    private fun findById(videoId: String): YoutubeVideoInfo? {
        val url = Uri.parse(OEMBED_URL).buildUpon()
            .appendQueryParameter("url", "https://www.youtube.com/watch?v=$videoId")
            .appendQueryParameter("format", "json")
            .build()
            .toString()
        // An unknown or private video answers 404 or 401; that is no result, not a failure.
        val body = get(url) ?: return null
        val json = JSONObject(body)
        return YoutubeVideoInfo(
            id = videoId,
            title = json.optString("title").takeIf { it.isNotEmpty() },
            description = json.optString("author_name").takeIf { it.isNotEmpty() },
            thumbnailUrl = json.optString("thumbnail_url").takeIf { it.isNotEmpty() }
        )
    }

    private fun searchByText(query: String): List<YoutubeVideoInfo> {
        val key = apiKey ?: return emptyList()
        val url = Uri.parse(SEARCH_URL).buildUpon()
            .appendQueryParameter("part", "snippet")
            .appendQueryParameter("type", "video")
            .appendQueryParameter("maxResults", MAX_RESULTS.toString())
            .appendQueryParameter("q", query)
            .appendQueryParameter("key", key)
            .build()
            .toString()
        val body = get(url) ?: return emptyList()
        val items = JSONObject(body).optJSONArray("items") ?: return emptyList()
        val result = ArrayList<YoutubeVideoInfo>()
        for (i in 0 until items.length()) {
            val item = items.optJSONObject(i) ?: continue
            val videoId = item.optJSONObject("id")?.optString("videoId").orEmpty()
            if (videoId.isEmpty()) continue
            val snippet = item.optJSONObject("snippet")
            val thumbnails = snippet?.optJSONObject("thumbnails")
            val thumbnail = (thumbnails?.optJSONObject("high") ?: thumbnails?.optJSONObject("default"))
                ?.optString("url")
            result.add(
                YoutubeVideoInfo(
                    id = videoId,
                    title = snippet?.optString("title"),
                    description = snippet?.optString("description"),
                    thumbnailUrl = thumbnail?.takeIf { it.isNotEmpty() }
                )
            )
        }
        return result
    }

    /**
     * The response body for 200, null for any other status. Network failures throw IOException.
     */
    @Throws(IOException::class)
    private fun get(url: String): String? {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val META_API_KEY = "youtube_data_api_key"
        private const val OEMBED_URL = "https://www.youtube.com/oembed"
        private const val SEARCH_URL = "https://www.googleapis.com/youtube/v3/search"
        private const val MAX_RESULTS = 25
        private const val TIMEOUT_MS = 15_000
    }
}
