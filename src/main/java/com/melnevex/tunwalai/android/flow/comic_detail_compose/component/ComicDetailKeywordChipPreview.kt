package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Preview
@Composable
private fun ComicDetailKeywordChipPreview() {
    ComicDetailPreviewFrame {
        ComicDetailKeywordChip(keyword = "โรแมนติก", onClick = {})
    }
}

/**
 * This second preview sets selected = true, so each value of the flag gets its own render.
 */
@Preview
@Composable
private fun ComicDetailMatureKeywordChipPreview() {
    ComicDetailPreviewFrame {
        ComicDetailKeywordChip(keyword = "มีเนื้อหา 18+", onClick = {}, selected = true)
    }
}
