/*
 * Stacks at most the first five chapters of the given list in a full-width column, one
 * ComicDetailTipTopChapterRow each, in the list's own order with no sorting. Each row's click
 * handler captures its own chapter and passes it to onChapterClick, which defaults to doing
 * nothing.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
internal fun ComicDetailTipTopChapters(
    chapters: List<ComicDetailTipChapterUiModel>,
    onChapterClick: (ComicDetailTipChapterUiModel) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // take(5) caps the list: eight chapters show indices 0 to 4, three chapters show all
        // three, and an empty list leaves the column empty.
        chapters.take(5).forEach { chapter ->
            ComicDetailTipTopChapterRow(
                uiModel = chapter,
                onClick = { onChapterClick(chapter) },
            )
        }
    }
}

/**
 * Previews the chapters from the shared preview tip model, relying on the default no-op click
 * handler.
 */
@Composable
@Preview(showBackground = true, widthDp = 361, heightDp = 154)
private fun ComicDetailTipTopChaptersPreview() {
    ComicDetailPreviewFrame {
        ComicDetailTipTopChapters(
            chapters = ComicDetailPreviewData.tipUiModel().topChapters,
        )
    }
}
