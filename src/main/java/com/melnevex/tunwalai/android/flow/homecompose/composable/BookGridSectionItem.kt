/*
 * Adds one lazy-list entry that renders BookGridSection with the shimmer brush and fixed spacing.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

internal fun LazyListScope.bookGridSectionItem(shimmerBrush: Brush) {
    item {
        // Chained paddings add together: 24dp on top, 16dp on each side and none below, so a
        // 360dp-wide entry leaves 328dp of width.
        BookGridSection(
            shimmerBrush,
            Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp)
        )
    }
}
