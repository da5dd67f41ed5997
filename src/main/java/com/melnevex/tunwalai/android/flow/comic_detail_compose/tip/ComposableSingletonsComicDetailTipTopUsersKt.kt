/*
 * Holds one stored composable lambda that previews the whole top users list.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

object ComposableSingletonsComicDetailTipTopUsersKt {
    /**
     * Passes every preview top user with no modifier or callbacks.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipTopUsers(users = ComicDetailPreviewData.tipUiModel().topUsers)
        }
}
