/*
 * Renders ComicDetailContentWarningSection for the Compose preview tooling, using the sample model
 * from ComicDetailPreviewData inside ComicDetailPreviewFrame.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Preview
@Composable
private fun ComicDetailContentWarningSectionPreview() {
    ComicDetailPreviewFrame {
        // Only a model is passed here, so there are no callbacks to stub out.
        ComicDetailContentWarningSection(uiModel = ComicDetailPreviewData.contentWarningUiModel())
    }
}
