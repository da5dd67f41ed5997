/*
 * Draws the story character at a list index as a mini item whose click passes that same model to
 * onItemClick.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Renders one story character item and forwards its click to onItemClick.
private class AiCharacterRelatedStoryCharactersItemContent(
    private val items: List<AiCharacterRelatedStoryCharacterItemUiModel>,
    private val onItemClick: (AiCharacterRelatedStoryCharacterItemUiModel) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // items[index] throws for an index outside items, so the list's item count must match
        // items.size.
        val model = items[index]
        AiCharacterRelatedStoryCharacterMiniItem(
            model,
            { onItemClick(model) },
        )
    }
}
