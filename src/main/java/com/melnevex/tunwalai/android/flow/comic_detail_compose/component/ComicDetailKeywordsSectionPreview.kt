/*
 * Renders ComicDetailKeywordsSection for the Compose preview tooling from the sample keywords
 * model, wrapped in ComicDetailPreviewFrame.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Preview
@Composable
private fun ComicDetailKeywordsSectionPreview() {
    ComicDetailPreviewFrame {
        // onKeywordClick is an empty lambda, so tapping a keyword in the preview reaches no
        // handler.
        ComicDetailKeywordsSection(uiModel = ComicDetailPreviewData.keywordsUiModel(), onKeywordClick = {})
    }
}
