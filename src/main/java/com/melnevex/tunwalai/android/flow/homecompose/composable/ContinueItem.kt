/*
 * Renders the continue section as a lazy-list item with the shared shimmer brush. It is inset 16
 * dp on both sides and, unlike the grid and promo items, adds no top spacing.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

class ContinueItem(
    private val shimmerBrush: Brush
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        ContinueSection(shimmerBrush = shimmerBrush, modifier = Modifier.padding(horizontal = 16.dp))
    }
}
