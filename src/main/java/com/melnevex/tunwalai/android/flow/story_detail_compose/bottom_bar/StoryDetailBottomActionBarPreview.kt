/*
 * Renders the story detail bottom action bar with sample data for previews.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.bottom_bar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

/**
 * Needs a BoxScope receiver, so callers must invoke it inside a Box; the empty click handlers make
 * taps do nothing.
 */
val storyDetailBottomActionBarPreview: @Composable BoxScope.() -> Unit = {
    val model = StoryDetailPreviewData.bottomBarUiModel()
    StoryDetailBottomActionBar(
        uiModel = model,
        onStartReadClick = {},
        onCommentClick = {},
        onLikeClick = {},
    )
}
