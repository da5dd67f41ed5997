/*
 * Holds three composable lambdas that each run inside a BoxWithConstraintsScope and render
 * HomeComposeExclusiveSection. Each one uses sample data from HomeComposeExclusivePreviewData and
 * the brand default background color as flat. Each one also builds layout metrics from the scope's
 * maxWidth.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.exclusive

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.homecompose.composable.homeComposeFeedLayoutMetrics
import com.melnevex.tunwalai.android.flow.homecompose.previews.HomeComposeExclusivePreviewData

/**
 * Internal utility class to hold static Composable function of the application.
 */
internal object `ComposableSingletons$HomeComposeExclusiveSectionKt` {
    /**
     * lambda_1 and lambda_2 have identical bodies, and both render the shared sample section.
     */
    val lambda_1: @Composable BoxWithConstraintsScope.() -> Unit = @Composable {
        // Metrics come from the maxWidth that the enclosing BoxWithConstraints is given, so the
        // same section lays out differently at different widths.
        HomeComposeExclusiveSection(
            section = HomeComposeExclusivePreviewData.section,
            flat = colorResource(R.color.color_background_brand_default),
            layoutMetrics = homeComposeFeedLayoutMetrics(
                maxWidth = this.maxWidth
            )
        )
    }

    val lambda_2: @Composable BoxWithConstraintsScope.() -> Unit = @Composable {
        HomeComposeExclusiveSection(
            section = HomeComposeExclusivePreviewData.section,
            flat = colorResource(R.color.color_background_brand_default),
            layoutMetrics = homeComposeFeedLayoutMetrics(
                maxWidth = this.maxWidth
            )
        )
    }

    /**
     * Builds its own section with three covers and a fixed title instead of the shared sample,
     * which shows the layout at a known cover count.
     */
    val lambda_3: @Composable BoxWithConstraintsScope.() -> Unit = @Composable {
        HomeComposeExclusiveSection(
            section = HomeComposeExclusivePreviewData.createSection(
                coverCount = 3,
                title = "เรื่องย่อหนึ่งบรรทัด"
            ),
            flat = colorResource(R.color.color_background_brand_default),
            layoutMetrics = homeComposeFeedLayoutMetrics(
                maxWidth = this.maxWidth
            )
        )
    }
}
