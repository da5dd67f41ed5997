/*
 * Holds a composable block that draws the avatar from sample character item data, for use in
 * previews.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.ai_character

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

/**
 * Typed as a BoxScope extension, so it can only be invoked inside a Box content lambda.
 */
internal val storyDetailAiCharacterAvatarPreview: @Composable BoxScope.() -> Unit = {
    StoryDetailAiCharacterAvatar(
        uiModel = StoryDetailPreviewData.aiCharacterItemUiModel()
    )
}
