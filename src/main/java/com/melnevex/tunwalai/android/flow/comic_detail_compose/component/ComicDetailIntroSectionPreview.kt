/*
 * Renders ComicDetailIntroSection for the Compose preview tooling, using sample data from
 * ComicDetailPreviewData inside ComicDetailPreviewFrame.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Preview
@Composable
private fun ComicDetailIntroSectionPreview() {
    ComicDetailPreviewFrame {
        // onCollapseClick is an empty lambda, so a collapse tap in the preview reaches no handler.
        ComicDetailIntroSection(uiModel = ComicDetailPreviewData.introUiModel(), onCollapseClick = {})
    }
}
