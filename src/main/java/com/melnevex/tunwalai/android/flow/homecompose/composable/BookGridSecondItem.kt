/*
 * Wraps one shimmer grid section as a lazy list item. It draws the section with the brush given at
 * construction, 24 dp below the previous item and inset 16 dp on both sides.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

class BookGridSecondItem(
    private val shimmerBrush: Brush
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        // Draws the same section with the same spacing as BookGridItem.
        BookGridSection(
            shimmerBrush = shimmerBrush,
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp)
        )
    }
}
