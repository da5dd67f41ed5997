/*
 * Keeps one stored composable lambda that renders a single tip item from the shared preview data.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

object ComposableSingletonsComicDetailTipItemKt {
    /**
     * Takes the first entry of items, so an empty preview list throws NoSuchElementException, and
     * fixes the item width at 96 dp.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipItem(ComicDetailPreviewData.tipUiModel().items.first(), modifier = Modifier.width(96.dp))
        }
}
