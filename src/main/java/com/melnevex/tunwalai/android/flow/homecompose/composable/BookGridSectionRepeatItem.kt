/*
 * Adds one more lazy-list entry that renders BookGridSection with the same brush and padding as
 * bookGridSectionItem, so calling both produces two grid placeholders.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

internal fun LazyListScope.bookGridSectionRepeatItem(shimmerBrush: Brush) {
    item {
        // The 24dp top gap separates it from the entry above, and 16dp per side trims a 360dp
        // entry to 328dp.
        BookGridSection(
            shimmerBrush,
            Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp)
        )
    }
}
