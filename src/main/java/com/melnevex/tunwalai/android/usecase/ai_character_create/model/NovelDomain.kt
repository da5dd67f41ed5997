/*
 * Describes one novel with an episode count; cover URL, writer name and description may be null.
 */
package com.melnevex.tunwalai.android.usecase.ai_character_create.model

data class NovelDomain(
    val id: String,
    val title: String,
    val coverImageUrl: String?,
    val episodeCount: Int,
    val writerName: String?,
    val description: String?,
)
