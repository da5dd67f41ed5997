/*
 * Holds one stored composable lambda that previews the tip tabs row.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsComicDetailTipTabsKt {
    /**
     * Selects AllTips and ignores clicks, so the selection never changes in this preview, and adds
     * 16 dp of horizontal padding.
     */
    internal val previewContent: @Composable BoxScope.() -> Unit =
        {
            ComicDetailTipTabs(selectedTab = ComicDetailTipTab.AllTips, onTabClick = {
            }, modifier = Modifier.padding(horizontal = 16.dp))
        }
}
