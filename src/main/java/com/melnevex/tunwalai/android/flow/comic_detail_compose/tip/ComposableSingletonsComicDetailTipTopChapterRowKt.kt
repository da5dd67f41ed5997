/*
 * Holds one stored composable lambda that previews a single top chapter row from the shared
 * preview data.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

object ComposableSingletonsComicDetailTipTopChapterRowKt {
    /**
     * Throws if topChapters is empty, because it uses first.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipTopChapterRow(uiModel = ComicDetailPreviewData.tipUiModel().topChapters.first())
        }
}
