/*
 * Renders three IDE previews of a single chapter row, one per canned model from the shared preview
 * data: a normal read chapter, a priced and purchased chapter, and a coming-soon chapter. All
 * three use the same frame, width and background, so they can be compared side by side.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * All three row previews leave download mode off and pass empty callbacks, so they differ only by
 * model; the click, download and coming-soon handlers are never exercised here.
 */
@Preview(name = "Chapter Row / normal read", showBackground = true, backgroundColor = 0xFF0E0B17, widthDp = 320)
@Composable
private fun ComicDetailChapterRowNormalPreview() {
    ComicDetailPreviewFrame {
        val model = ComicDetailPreviewData.normalChapterUiModel()
        // Every argument is passed by name, so reordering the row's parameters does not break
        // these calls. Setting inDownloadMode to true would render the same model in download
        // mode.
        ComicDetailChapterRow(uiModel = model, inDownloadMode = false, onClick = {}, onLongClick = {}, onDownloadClick = {}, onDeleteDownloadClick = {}, onComingSoonFinished = {})
    }
}

@Preview(name = "Chapter Row / priced & purchased", showBackground = true, backgroundColor = 0xFF0E0B17, widthDp = 320)
@Composable
private fun ComicDetailChapterRowPricedPreview() {
    ComicDetailPreviewFrame {
        // Going by the preview name, this model carries a price and is marked as purchased.
        val model = ComicDetailPreviewData.pricedChapterUiModel()
        ComicDetailChapterRow(uiModel = model, inDownloadMode = false, onClick = {}, onLongClick = {}, onDownloadClick = {}, onDeleteDownloadClick = {}, onComingSoonFinished = {})
    }
}

@Preview(name = "Chapter Row / coming soon", showBackground = true, backgroundColor = 0xFF0E0B17, widthDp = 320)
@Composable
private fun ComicDetailChapterRowComingSoonPreview() {
    ComicDetailPreviewFrame {
        // This model shows the row's coming-soon case, and the no-op onComingSoonFinished means
        // nothing follows when that case ends.
        val model = ComicDetailPreviewData.comingSoonChapterUiModel()
        ComicDetailChapterRow(uiModel = model, inDownloadMode = false, onClick = {}, onLongClick = {}, onDownloadClick = {}, onDeleteDownloadClick = {}, onComingSoonFinished = {})
    }
}
