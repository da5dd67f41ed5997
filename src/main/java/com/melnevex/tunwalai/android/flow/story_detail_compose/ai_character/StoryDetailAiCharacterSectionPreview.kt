/*
 * Holds a composable block that draws the whole section from the section-level sample model, not
 * the item model the other previews use.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

/**
 * The character, see-all and chat callbacks are all empty lambdas, so nothing reacts.
 */
internal val storyDetailAiCharacterSectionPreview: @Composable BoxScope.() -> Unit = {
    StoryDetailAiCharacterSection(
        uiModel = StoryDetailPreviewData.aiCharacterUiModel(),
        onCharacterClick = {},
        onSeeAllClick = {},
        onChatClick = {}
    )
}
