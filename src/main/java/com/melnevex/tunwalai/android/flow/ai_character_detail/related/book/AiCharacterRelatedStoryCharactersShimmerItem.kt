/*
 * Lays out a fixed-size loading cell that ignores its index, so every position renders
 * identically; both shapes paint with the single shimmerBrush given at construction.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.related.book

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

// Placeholder item shown while story characters load: an image box and a title bar.
private class AiCharacterRelatedStoryCharactersShimmerItem(
    private val shimmerBrush: Brush,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The 72dp column is wider than the 64dp image, leaving 8dp beside it since children align
        // to the start.
        Column(
            modifier = Modifier.width(72.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Clip comes before background so the brush fills only the rounded 8dp-corner square.
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(shimmerBrush),
            )
            Spacer(modifier = Modifier.height(6.dp))
            // Width is 90% of the 72dp column, about 64.8dp; the 999dp radius exceeds half the
            // 14dp height, so the ends become full semicircles.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.9f)
                    .height(14.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(shimmerBrush),
            )
        }
    }
}
