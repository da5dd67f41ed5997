/*
 * Renders the book grid section as a lazy-list item with the shared shimmer brush, spaced apart
 * from the item above it.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

class BookGridItem(
    private val shimmerBrush: Brush
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        BookGridSection(
            shimmerBrush = shimmerBrush,
            modifier = Modifier
                .padding(top = 24.dp)
                .padding(horizontal = 16.dp)
        )
    }
}
