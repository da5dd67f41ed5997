/*
 * Holds one stored composable lambda that previews a single top user row from the shared preview
 * data.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

object ComposableSingletonsComicDetailTipTopUserRowKt {
    /**
     * Picks the first top user, so it throws on an empty list.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipTopUserRow(uiModel = ComicDetailPreviewData.tipUiModel().topUsers.first())
        }
}
