/*
 * Holds one chapter's content with its content type and story title, all required and without
 * defaults.
 */
package com.melnevex.shared.models.comic

data class ComicChapter(
    val id: Int,
    val contentType: String,
    val storyTitle: String,
    val content: String
)
