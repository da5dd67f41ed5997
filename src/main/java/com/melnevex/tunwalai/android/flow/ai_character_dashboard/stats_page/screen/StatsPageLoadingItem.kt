/*
 * Draws one full-width, 220dp-tall rounded placeholder as a lazy list item, filled with a brush
 * supplied by the caller.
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

/**
 * Each instance keeps one brush, so any change to the fill needs a new instance.
 */
class StatsPageLoadingItem(
    private val shimmerBrush: Brush,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The 16dp rounded shape limits only the brush fill; the box's own bounds stay
        // rectangular.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .background(shimmerBrush, RoundedCornerShape(16.dp)),
        )
    }
}
