package com.melnevex.tunwalai.android.flow.story_detail_compose.chapter

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

/**
 * Shows the chapter header with fixed preview data; the filter and buy-all callbacks are no-ops,
 * so taps do nothing.
 */
internal object ComposableSingletonsStoryDetailChapterHeaderSectionKt {
    internal val previewContent: @Composable (BoxScope.() -> Unit) = @Composable {
        StoryDetailChapterHeaderSection(
            uiModel = StoryDetailPreviewData.chapterHeaderUiModel(),
            onFilterClick = {},
            onBuyAllClick = {},
        )
    }
}
