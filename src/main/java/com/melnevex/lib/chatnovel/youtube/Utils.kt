package com.melnevex.lib.chatnovel.youtube

import android.net.Uri

object Utils {

    private val VIDEO_ID = Regex("^[A-Za-z0-9_-]{11}$")

    /**
     * The 11-character id of a YouTube link: youtu.be/ID, watch?v=ID, /embed/ID, /shorts/ID,
     * /live/ID or /v/ID. Throws IllegalArgumentException for a link that holds no id.
     */
    @JvmStatic
    fun getVideoIdFromUrl(url: String): String {
        val uri = Uri.parse(url.trim())
        val host = uri.host.orEmpty().lowercase()
        val segments = uri.pathSegments.orEmpty()
        val candidate = when {
            host.endsWith("youtu.be") -> segments.firstOrNull()
            uri.getQueryParameter("v") != null -> uri.getQueryParameter("v")
            segments.size >= 2 && segments[0] in setOf("embed", "shorts", "live", "v") -> segments[1]
            else -> null
        }
        return candidate?.takeIf { VIDEO_ID.matches(it) }
            ?: throw IllegalArgumentException("No YouTube video id in $url")
    }
}
