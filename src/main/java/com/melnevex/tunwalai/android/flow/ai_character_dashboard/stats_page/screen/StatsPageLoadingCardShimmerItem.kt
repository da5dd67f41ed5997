/*
 * Draws a loading placeholder for one card slot: a full-width box 128 dp tall, painted with the
 * given shimmer brush in a shape with 16 dp rounded corners.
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

internal class StatsPageLoadingCardShimmerItem(private val shimmerBrush: Brush) {
    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // Height and corner radius differ from the tall shimmer item (140 dp and 18 dp), so the
        // two placeholder kinds stay visually distinct.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(128.dp)
                .background(shimmerBrush, shape = RoundedCornerShape(16.dp)),
        )
    }
}
