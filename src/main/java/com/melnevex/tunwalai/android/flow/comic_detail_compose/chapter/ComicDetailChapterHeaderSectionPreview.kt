/*
 * Renders the chapter header section as an IDE preview, wrapped in the shared preview frame, with
 * canned header data from the preview data object and no-op filter and buy-all callbacks.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.chapter

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * The width is fixed at 320dp so the header is checked at a narrow size, and showBackground paints
 * the given opaque color behind it.
 */
@Preview(name = "Chapter Header / premium expanded", showBackground = true, backgroundColor = 0xFF0E0B17, widthDp = 320)
@Composable
private fun ComicDetailChapterHeaderSectionPreview() {
    ComicDetailPreviewFrame {
        val model = ComicDetailPreviewData.chapterHeaderUiModel()
        ComicDetailChapterHeaderSection(uiModel = model, onFilterClick = {}, onBuyAllClick = {})
    }
}
