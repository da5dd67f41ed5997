/*
 * One page of result cards, with a total count kept apart from the list size.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.model

data class AiCharacterSearchResultUiModel(
    val items: List<AiCharacterSearchCharacterUiModel>,
    val totalResultCount: Int,
)
