/*
 * Turns a URI whose authority is explore-list into ExploreListDeepLinkData, or returns null when
 * the authority, section id or content type does not qualify. Each field is looked up under
 * several query-name aliases, matched case-insensitively. Single values come from the first
 * matching name, while id lists merge the values of every matching name.
 */
package com.melnevex.tunwalai.android.flow.explore_list

import android.net.Uri

object ExploreListDeepLinkParser {
    private val SECTION_ID = setOf("id", "sectionId", "section_id")
    private val CONTENT_TYPE = setOf("contentType", "content_type")
    private val HOUSE_IDS = setOf("houseIds", "houseIds[]", "house_ids")
    private val CATEGORY_IDS =
        setOf("categoryIds", "categoryIds[]", "category_ids", "catIds", "catIds[]")
    private val TITLE = setOf("title")

    /**
     * Content types are compared after trimming and lowercasing, so contentType=Comic is accepted
     * as comic.
     */
    private val SUPPORTED_CONTENT_TYPES = setOf("novel", "story", "book", "comic", "ebook")

    fun parse(uri: Uri): ExploreListDeepLinkData? {
        // Only the authority is checked here; the scheme is not.
        if (!uri.authority.equals("explore-list", ignoreCase = true)) return null

        val sectionId = firstQueryValue(uri, SECTION_ID)?.trim().orEmpty()
        val contentType = firstQueryValue(uri, CONTENT_TYPE)?.trim()?.lowercase().orEmpty()
        if (sectionId.isBlank() || contentType !in SUPPORTED_CONTENT_TYPES) return null

        return ExploreListDeepLinkData(
            sectionId = sectionId,
            contentType = contentType,
            houseIds = parseIds(uri, HOUSE_IDS),
            categoryIds = parseIds(uri, CATEGORY_IDS),
            title = firstQueryValue(uri, TITLE)?.trim()?.takeIf { it.isNotEmpty() }
        )
    }

    private fun parseIds(uri: Uri, aliases: Set<String>): List<Int> {
        return uri.queryParameterNames
            .filter { name -> aliases.any { alias -> alias.equals(name, ignoreCase = true) } }
            .flatMap { name -> uri.getQueryParameters(name) }
            .flatMap { raw -> raw.trim('[', ']').split(',', '|') }
            .mapNotNull { value -> value.trim().toIntOrNull() }
            .distinct()
    }

    private fun firstQueryValue(uri: Uri, aliases: Set<String>): String? {
        val name = uri.queryParameterNames.firstOrNull { queryName ->
            aliases.any { alias -> alias.equals(queryName, ignoreCase = true) }
        } ?: return null
        // Only the first value of the first matching name is used, so later repeats are ignored.
        return uri.getQueryParameters(name).firstOrNull()
    }
}
