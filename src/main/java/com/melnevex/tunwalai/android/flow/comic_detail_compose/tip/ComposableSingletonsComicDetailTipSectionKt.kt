/*
 * Holds three stored composable lambdas that preview the tip section with the same preview UI
 * model and 16 dp of horizontal padding, and they differ only in the tab they pass.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData

object ComposableSingletonsComicDetailTipSectionKt {
    /**
     * Leaves out tab, so the section renders with whatever default tab ComicDetailTipSection
     * declares.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipSection(uiModel = ComicDetailPreviewData.tipUiModel(), modifier = Modifier.padding(horizontal = 16.dp))
        }

    /**
     * Same state and padding as previewContent, but pinned to TopUsers. topChaptersPreviewContent
     * pins TopChapters, so each tab has its own rendering.
     */
    internal val topUsersPreviewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipSection(uiModel = ComicDetailPreviewData.tipUiModel(), tab = ComicDetailTipTab.TopUsers, modifier = Modifier.padding(horizontal = 16.dp))
        }

    /**
     * Pins TopChapters so the chapter ranking renders without a tab click, because this call
     * passes no tab-change callback.
     */
    internal val topChaptersPreviewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipSection(uiModel = ComicDetailPreviewData.tipUiModel(), tab = ComicDetailTipTab.TopChapters, modifier = Modifier.padding(horizontal = 16.dp))
        }
}
