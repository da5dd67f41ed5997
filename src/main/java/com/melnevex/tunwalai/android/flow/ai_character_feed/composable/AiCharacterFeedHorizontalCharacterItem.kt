/*
 * Turns one feed entry into a row of horizontally arranged characters. invoke passes the stored
 * entry and both callbacks straight to AiCharacterFeedHorizontalCharacterSection.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedHorizontalCharacterSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel

internal class AiCharacterFeedHorizontalCharacterItem(
    private val item: AiCharacterFeedItemUiModel,
    private val onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit,
    private val onSeeAll: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The cast requires the entry to be an AiCharacterFeedCarouselSectionUiModel. A different
        // AiCharacterFeedItemUiModel subtype throws ClassCastException here.
        AiCharacterFeedHorizontalCharacterSection(
            item = item as AiCharacterFeedCarouselSectionUiModel,
            onCharacterClick = onCharacterClick,
            onSeeAll = onSeeAll,
        )
    }
}
