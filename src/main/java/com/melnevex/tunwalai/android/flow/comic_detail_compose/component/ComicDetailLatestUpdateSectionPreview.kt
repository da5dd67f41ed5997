/*
 * Renders ComicDetailLatestUpdateSection for the Compose preview tooling from the sample model in
 * ComicDetailPreviewData, inside ComicDetailPreviewFrame.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Preview
@Composable
private fun ComicDetailLatestUpdateSectionPreview() {
    ComicDetailPreviewFrame {
        ComicDetailLatestUpdateSection(uiModel = ComicDetailPreviewData.latestUpdateUiModel())
    }
}
