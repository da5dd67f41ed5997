package com.melnevex.tunwalai.android.flow.comic_detail_compose.bottom_bar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

/** Preview content showing the bottom action bar with sample data and no-op actions. */
internal val comicDetailBottomActionBarPreviewContent: @Composable BoxScope.() -> Unit = {
    ComicDetailBottomActionBar(ComicDetailPreviewData.bottomBarUiModel(), {}, {}, {})
}
