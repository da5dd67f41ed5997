package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Preview
@Composable
private fun ComicDetailRatingBarPreview() {
    ComicDetailPreviewFrame {
        // The fractional rating of 4.8 shows a non-whole value with 20.dp by 18.dp stars.
        ComicDetailRatingBar(
            rating = 4.8f,
            starWidth = 20.dp,
            starHeight = 18.dp,
            spacing = 2.dp,
        )
    }
}
