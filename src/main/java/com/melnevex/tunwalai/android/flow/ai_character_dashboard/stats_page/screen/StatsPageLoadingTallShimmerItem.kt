/*
 * Draws a tall loading placeholder: a full-width box 140 dp high, painted with the given shimmer
 * brush in a shape with 18 dp rounded corners.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

internal class StatsPageLoadingTallShimmerItem(private val shimmerBrush: Brush) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // It is 12 dp taller than the card shimmer item's 128 dp box, so it fills a larger slot
        // while content loads.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(140.dp)
                .background(shimmerBrush, shape = RoundedCornerShape(18.dp)),
        )
    }
}
