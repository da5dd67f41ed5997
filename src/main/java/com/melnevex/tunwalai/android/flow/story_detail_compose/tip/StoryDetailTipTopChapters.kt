/*
 * Shows at most five tip chapter rows stacked from the top of a full-width column. Each row's
 * more-items click calls onChapterClick with that row's own model. The caller supplies the list
 * and handles clicks, and onChapterClick does nothing by default.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailTipTopChapters(
    chapters: List<StoryDetailTipChapterUiModel>,
    onChapterClick: (StoryDetailTipChapterUiModel) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // A list shorter than five shows every row, and an empty list leaves the column empty. For
    // example, eight chapters show only the first five, in the order given.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the first five chapters are shown
        chapters.take(5).forEach { chapter ->
            StoryDetailTipTopChapterRow(
                uiModel = chapter,
                onMoreItemsClick = { onChapterClick(chapter) },
            )
        }
    }
}

@Preview
@Composable
private fun StoryDetailTipTopChaptersPreview() {
    StoryDetailPreviewFrame {
        // The preview passes only the chapter list, so it relies on the default click handler.
        StoryDetailTipTopChapters(chapters = StoryDetailPreviewData.tipUiModel().topChapters)
    }
}
