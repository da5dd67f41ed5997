/*
 * Renders ComicDetailSectionDivider alone inside ComicDetailPreviewFrame for the Compose preview
 * tooling, with no arguments or sample data.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Preview
@Composable
private fun ComicDetailSectionDividerPreview() {
    ComicDetailPreviewFrame {
        ComicDetailSectionDivider()
    }
}
