/*
 * Adds one lazy-list entry that renders MiniBannerSection with the shimmer brush.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

internal fun LazyListScope.miniBannerSectionItem(shimmerBrush: Brush) {
    item {
        // The top gap is 16dp, which is smaller than the 24dp that the book-grid and promo entries
        // use, and each side gets 16dp.
        MiniBannerSection(
            shimmerBrush,
            Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp)
        )
    }
}
