/*
 * Holds one stored composable lambda that lays out all the preview tip items in a grid.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

object ComposableSingletonsComicDetailTipItemsGridKt {
    /**
     * Fixes the grid at four columns and 408 dp tall, with 16 dp of horizontal padding, and passes
     * every preview item instead of a single one.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipItemsGrid(
                items = ComicDetailPreviewData.tipUiModel().items,
                columnCount = 4,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .height(408.dp),
            )
        }
}
