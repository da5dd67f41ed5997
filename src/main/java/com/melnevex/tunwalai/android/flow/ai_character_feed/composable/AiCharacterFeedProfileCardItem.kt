/*
 * Wraps a profile card feed item as a lazy-list item body that draws only its profile, at full
 * width and with no callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedProfileCardUiModel

internal class AiCharacterFeedProfileCardItem(
    private val item: AiCharacterFeedItemUiModel,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {
        // The item must be an AiCharacterFeedProfileCardUiModel, or the cast throws for any other
        // subtype; the LazyItemScope receiver is unused.
        AiCharacterFeedProfileCard(
            modifier = Modifier.fillMaxWidth(),
            profile = (item as AiCharacterFeedProfileCardUiModel).profile
        )
    }
}
