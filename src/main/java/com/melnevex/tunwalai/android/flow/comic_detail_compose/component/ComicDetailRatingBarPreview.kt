package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Preview
@Composable
private fun ComicDetailRatingBarPreview() {
    ComicDetailPreviewFrame {
        // The fractional rate of 4.8 shows a non-whole value, and 18.dp icons in a 20.dp row leave
        // 2.dp.
        ComicDetailRatingBar(
            rate = 4.8f,
            height = 20.dp,
            iconSize = 18.dp,
            spacing = 2.dp,
            showRateValue = true,
        )
    }
}
