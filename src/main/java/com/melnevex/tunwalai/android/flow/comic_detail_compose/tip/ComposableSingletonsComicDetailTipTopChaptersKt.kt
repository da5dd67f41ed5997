/*
 * Holds one stored composable lambda that previews the whole top chapters list.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

object ComposableSingletonsComicDetailTipTopChaptersKt {
    /**
     * Passes the full topChapters list with no modifier or callbacks.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipTopChapters(chapters = ComicDetailPreviewData.tipUiModel().topChapters)
        }
}
