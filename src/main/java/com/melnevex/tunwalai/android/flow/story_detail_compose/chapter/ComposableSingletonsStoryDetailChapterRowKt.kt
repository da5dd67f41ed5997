package com.melnevex.tunwalai.android.flow.story_detail_compose.chapter

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData

/**
 * Each lambda renders one chapter row from fixed preview data. It is never in delete mode, and
 * every tap handler is an empty no-op.
 */
internal object ComposableSingletonsStoryDetailChapterRowKt {
    internal val previewContent: @Composable (BoxScope.() -> Unit) = @Composable {
        StoryDetailChapterRow(
            uiModel = StoryDetailPreviewData.normalChapterUiModel(),
            isEditing = false,
            onClick = {},
            onLongClick = {},
            onDownloadClick = {},
            onDeleteDownloadClick = {},
            onComingSoonFinished = {},
        )
    }

    /**
     * This is the same row as previewContent, fed the priced model; only the model differs.
     */
    internal val pricedPreviewContent: @Composable (BoxScope.() -> Unit) = @Composable {
        StoryDetailChapterRow(
            uiModel = StoryDetailPreviewData.pricedChapterUiModel(),
            isEditing = false,
            onClick = {},
            onLongClick = {},
            onDownloadClick = {},
            onDeleteDownloadClick = {},
            onComingSoonFinished = {},
        )
    }

    /**
     * The coming-soon model; onComingSoonFinished is still a no-op here.
     */
    internal val comingSoonPreviewContent: @Composable (BoxScope.() -> Unit) = @Composable {
        StoryDetailChapterRow(
            uiModel = StoryDetailPreviewData.comingSoonChapterUiModel(),
            isEditing = false,
            onClick = {},
            onLongClick = {},
            onDownloadClick = {},
            onDeleteDownloadClick = {},
            onComingSoonFinished = {},
        )
    }
}
