/*
 * Draws a Material divider in the subtle neutral border color, passing the caller's modifier
 * straight through; a preview shows it inside ComicDetailPreviewFrame.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
fun ComicDetailSectionDivider(
    modifier: Modifier = Modifier,
) {
    // Only color and modifier are set, so thickness and start indent keep Divider's defaults.
    Divider(
        modifier = modifier,
        color = colorResource(R.color.color_border_neutral_subtle),
    )
}

@Preview(name = "Comic Detail Section Divider")
@Composable
private fun ComicDetailSectionDividerPreview() {
    ComicDetailPreviewFrame {
        ComicDetailSectionDivider()
    }
}
