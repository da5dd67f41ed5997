/*
 * Adapts one feed item into a lazy-list item body that draws the character story carousel. The
 * item is stored at construction and cast only when composed, and the character-click and see-all
 * callbacks pass unchanged to AiCharacterFeedCharacterStorySection.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedCharacterStorySection
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel

internal class AiCharacterFeedCharacterStoryItem(
    private val item: AiCharacterFeedItemUiModel,
    private val onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit,
    private val onSeeAll: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {
        // The item must be an AiCharacterFeedCarouselSectionUiModel, or the cast throws
        // ClassCastException during composition; the LazyItemScope receiver is not used.
        AiCharacterFeedCharacterStorySection(
            item = item as AiCharacterFeedCarouselSectionUiModel,
            onCharacterClick = onCharacterClick,
            onSeeAll = onSeeAll
        )
    }
}
