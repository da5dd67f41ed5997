/*
 * Adds one lazy-list entry that renders ContinueSection with the shimmer brush.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

internal fun LazyListScope.continueSectionItem(shimmerBrush: Brush) {
    item {
        // Only side padding is set here: 16dp on each side and no top gap, so it adds no space
        // after the previous entry.
        ContinueSection(
            shimmerBrush,
            Modifier.padding(horizontal = 16.dp)
        )
    }
}
