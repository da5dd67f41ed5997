/*
 * Related-story character list state; the no-argument constructor gives a not-loading, error-free,
 * empty list.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

data class AiCharacterRelatedStoryCharactersUiModel(
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val items: List<AiCharacterRelatedStoryCharacterItemUiModel> = emptyList(),
)
