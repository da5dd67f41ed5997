/*
 * Holds a composable block that draws the chat bubble from sample character item data, for use in
 * previews.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

/**
 * The chat callback is an empty lambda, so the bubble renders with no action attached.
 */
internal val storyDetailAiCharacterChatBubblePreview: @Composable BoxScope.() -> Unit = {
    StoryDetailAiCharacterChatBubble(
        uiModel = StoryDetailPreviewData.aiCharacterItemUiModel(),
        onChatClick = {}
    )
}
