/*
 * Draws one row placeholder in a loading list by passing the shimmer brush to RowPlaceholder; the
 * index does not change what is drawn.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

internal class StatsPageLoadingRowShimmerItem(private val shimmerBrush: Brush) {
    @Composable
    fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        RowPlaceholder(shimmerBrush)
    }
}
