/*
 * Holds a composable block that draws one character row from the same sample item model the avatar
 * and bubble previews use.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

/**
 * Both callbacks are empty lambdas, so the row renders with no action attached.
 */
internal val storyDetailAiCharacterRowPreview: @Composable BoxScope.() -> Unit = {
    StoryDetailAiCharacterRow(
        uiModel = StoryDetailPreviewData.aiCharacterItemUiModel(),
        onCharacterClick = {},
        onChatClick = {}
    )
}
