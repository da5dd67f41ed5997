package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

/**
 * Renders the opaque top bar with a download fraction of 0.35; every callback does nothing.
 */
val storyDetailTopBarPreviewContent: @Composable BoxScope.() -> Unit = @Composable {
    StoryDetailTopBar(
            title = StoryDetailPreviewData.headerUiModel().title,
            isOpaque = true,
            isFavorite = false,
            progress = 0.35f,
            onBackClick = {},
            onFavoriteClick = {},
            onShareClick = {},
            onMoreClick = {},
    )
}

/**
 * The opposite case: a transparent bar and a null download fraction, so each flag is shown both
 * ways.
 */
val storyDetailTopBarTransparentPreviewContent: @Composable BoxScope.() -> Unit = @Composable {
    StoryDetailTopBar(
            title = StoryDetailPreviewData.headerUiModel().title,
            isOpaque = false,
            isFavorite = false,
            progress = null,
            onBackClick = {},
            onFavoriteClick = {},
            onShareClick = {},
            onMoreClick = {},
    )
}
