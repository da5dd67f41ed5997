/*
 * Holds the immutable data for one AI character item, keyed by id.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character

data class ComicDetailAiCharacterItemUiModel(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val tagline: String,
    val isImageBlurred: Boolean,
)
