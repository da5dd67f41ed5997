/*
 * Renders the banner section as one lazy-list item, handing it the shimmer brush given at
 * construction.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

class BannerItem(
    private val shimmerBrush: Brush
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        BannerSection(shimmerBrush = shimmerBrush)
    }
}
