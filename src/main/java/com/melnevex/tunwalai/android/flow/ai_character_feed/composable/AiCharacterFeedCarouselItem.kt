/*
 * Adapts one feed entry into a lazy-list row. The constructor captures the entry and its click
 * callbacks, and invoke draws them through AiCharacterFeedCarouselSection, passing the callbacks
 * along unchanged.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedCarouselSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel

internal class AiCharacterFeedCarouselItem(
    private val item: AiCharacterFeedItemUiModel,
    private val onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit,
    private val onSeeAll: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The entry must be an AiCharacterFeedCarouselSectionUiModel. Any other subtype makes this
        // cast throw ClassCastException during composition.
        AiCharacterFeedCarouselSection(
            item = item as AiCharacterFeedCarouselSectionUiModel,
            onCharacterClick = onCharacterClick,
            onSeeAll = onSeeAll,
        )
    }
}
