/*
 * Holds a composable preview lambda that renders HomeComposeUserSection with sample data, building
 * its layout metrics from the enclosing BoxWithConstraints maxWidth so the preview takes the width
 * it is given.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.user

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.previews.HomeComposeUserPreviewData

internal object ComposableSingletonsHomeComposeUserSectionKt {
    // Preview content: the user section sized to the available width.
    internal val previewContent: @Composable BoxWithConstraintsScope.() -> Unit = {
        HomeComposeUserSection(
            HomeComposeUserPreviewData.section,
            homeComposeFeedLayoutMetrics(maxWidth),
        )
    }
}
