/*
 * Adds one lazy-list entry that renders BannerSection with the given brush and no padding.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Brush

internal fun LazyListScope.bannerSectionItem(shimmerBrush: Brush) {
    item {
        BannerSection(shimmerBrush)
    }
}
