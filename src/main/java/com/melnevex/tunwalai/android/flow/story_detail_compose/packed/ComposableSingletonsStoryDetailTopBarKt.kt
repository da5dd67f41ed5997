package com.melnevex.tunwalai.android.flow.story_detail_compose.packed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

/**
 * Renders the top bar with history and drawer enabled and a download fraction of 0.35; every
 * callback does nothing.
 */
val lambda1: @Composable BoxScope.() -> Unit = @Composable {
    StoryDetailTopBar(
            title = StoryDetailPreviewData.headerUiModel().title,
            isChapterHistoryVisible = true,
            isDrawerEnabled = true,
            downloadStoryProgressFraction = 0.35f,
            onSearchStoryClick = {},
            onToggleChapterListSortClick = {},
            onShowDrawer = {},
            onDownloadStoryClick = {},
    )
}

/**
 * The opposite case: history and drawer off and a null download fraction, so each flag is shown
 * both ways.
 */
val lambda2: @Composable BoxScope.() -> Unit = @Composable {
    StoryDetailTopBar(
            title = StoryDetailPreviewData.headerUiModel().title,
            isChapterHistoryVisible = false,
            isDrawerEnabled = false,
            downloadStoryProgressFraction = null,
            onSearchStoryClick = {},
            onToggleChapterListSortClick = {},
            onShowDrawer = {},
            onDownloadStoryClick = {},
    )
}
