/*
 * Pulls the story id out of an http or https link to one of the listed hosts whose first path
 * segment is "story". Scheme and host match case-insensitively. A malformed URL or any mismatch
 * returns null.
 */
package com.melnevex.tunwalai.android.flow.story_detail

import java.net.URI

object StoryUniversalLinkParser {
    private val SUPPORTED_SCHEMES = setOf("http", "https")
    private val SUPPORTED_HOSTS = setOf("home.novel-site.example", "novel-site.example", "www.novel-site.example")

    fun parseStoryId(url: String): String? {
        val uri = runCatching { URI(url) }.getOrNull() ?: return null
        if (uri.scheme?.lowercase() !in SUPPORTED_SCHEMES) return null
        if (uri.host?.lowercase() !in SUPPORTED_HOSTS) return null

        // Blank pieces from leading, doubled or trailing slashes are dropped, so "/story/123/"
        // gives ["story", "123"] and returns "123".
        val pathSegments = (uri.path ?: "")
            .split("/")
            .filter { it.isNotBlank() }
        if (!pathSegments.firstOrNull().equals("story", ignoreCase = true)) return null
        return pathSegments.getOrNull(1)?.takeIf { it.isNotBlank() }
    }
}
