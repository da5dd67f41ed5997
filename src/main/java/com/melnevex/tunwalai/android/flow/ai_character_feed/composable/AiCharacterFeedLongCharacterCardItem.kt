/*
 * Displays one feed entry as a row of long character cards. invoke forwards the stored entry and
 * the character-click and see-all callbacks to AiCharacterFeedLongCharacterCardSection.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedLongCharacterCardSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCarouselSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedCharacterUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel

internal class AiCharacterFeedLongCharacterCardItem(
    private val item: AiCharacterFeedItemUiModel,
    private val onCharacterClick: (AiCharacterFeedCharacterUiModel) -> Unit,
    private val onSeeAll: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only AiCharacterFeedCarouselSectionUiModel entries are accepted. Passing any other
        // subtype to the constructor leads to a ClassCastException at this cast.
        AiCharacterFeedLongCharacterCardSection(
            item = item as AiCharacterFeedCarouselSectionUiModel,
            onCharacterClick = onCharacterClick,
            onSeeAll = onSeeAll,
        )
    }
}
