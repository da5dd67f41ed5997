/*
 * Draws the exclusive-section shimmer at a size that fits whatever width the parent
 * BoxWithConstraints allows.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.exclusive.HomeComposeExclusiveSectionShimmer

internal object HomeComposeLoadingShimmerExclusiveContent {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // maxWidth is the largest width the enclosing constraints permit, so the shimmer's metrics
        // follow that container rather than a fixed size.
        val layoutMetrics = homeComposeFeedLayoutMetrics(maxWidth = maxWidth)
        HomeComposeExclusiveSectionShimmer(layoutMetrics = layoutMetrics)
    }
}
