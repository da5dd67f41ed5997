/*
 * Wraps one feed item as a lazy-list item body that shows the chat continuation row. Only the
 * item's list of continuation entries reaches AiCharacterFeedChatContinuationSection, and each
 * entry click is passed to onChatContinuationClick unchanged.
 */
package com.melnevex.tunwalai.android.flow.ai_character_feed.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.ai_character_feed.composable.section.AiCharacterFeedChatContinuationSection
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedChatContinuationSectionUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.AiCharacterFeedItemUiModel
import com.melnevex.tunwalai.android.flow.ai_character_feed.model.ChatContinuationItemUiModel

internal class AiCharacterFeedChatContinuationItem(
    private val item: AiCharacterFeedItemUiModel,
    private val onChatContinuationClick: (ChatContinuationItemUiModel) -> Unit,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope
    ) {
        // The item must be an AiCharacterFeedChatContinuationSectionUiModel, or the cast throws
        // during composition; the LazyItemScope receiver goes unused.
        AiCharacterFeedChatContinuationSection(
            items = (item as AiCharacterFeedChatContinuationSectionUiModel).items,
            onChatClick = onChatContinuationClick
        )
    }
}
