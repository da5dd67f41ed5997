/*
 * Holds the ordered character list that the section renders, one row each.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.ai_character

data class ComicDetailAiCharacterUiModel(
    val characters: List<ComicDetailAiCharacterItemUiModel>,
)
