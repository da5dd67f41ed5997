/*
 * Draws the user-section shimmer, sizing it from the width the parent BoxWithConstraints allows.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.homecompose.composable.section.user.HomeComposeUserSectionShimmer

internal object HomeComposeLoadingShimmerUserContent {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // maxWidth comes from the enclosing constraints, so the layout metrics follow the width of
        // the actual container.
        val layoutMetrics = homeComposeFeedLayoutMetrics(maxWidth = maxWidth)
        HomeComposeUserSectionShimmer(layoutMetrics = layoutMetrics)
    }
}
