package com.melnevex.tunwalai.android.flow.tip_of_me.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.common.UIState
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.component.TipOfMeLoadingFooter
import com.melnevex.tunwalai.android.flow.tip_of_me.ui.preview.TipOfMePreviewData

/**
 * Shared composable lambdas used by the tip-of-me screen and its previews.
 */
object ComposableSingletonsTipOfMeScreenKt {
    /**
     * List item showing the loading footer, centered below the entries.
     */
    internal var loadingFooterItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            // The footer sits inside a Box that fills the row width, so Alignment.Center centers
            // it horizontally rather than leaving it at the start edge. The 4.dp top padding adds
            // a gap between the footer and the entry above it.
            TipOfMeLoadingFooter()
        }
    }

    /**
     * Screen filled with preview data and no-op callbacks.
     */
    internal var dayPreviewContent: @Composable () -> Unit = {
        TipOfMeScreen(
            uiState = UIState.Data(TipOfMePreviewData.screen()),
            onBackClick = {},
            onRetry = {},
            onLoadMore = {},
        )
    }

    /**
     * Screen filled with preview data and no-op callbacks.
     */
    internal var darkPreviewContent: @Composable () -> Unit = {
        TipOfMeScreen(
            uiState = UIState.Data(TipOfMePreviewData.screen()),
            onBackClick = {},
            onRetry = {},
            onLoadMore = {},
        )
    }
}
