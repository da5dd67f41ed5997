/*
 * Holds four nullable background image references, URLs plus dark-theme paths, each with a mobile
 * variant, all defaulting to null.
 */
package com.melnevex.tunwalai.android.flow.homecompose.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class HomeComposeSectionBackgroundUiModel(
    val bgImageUrl: String? = null,
    val bgImageMobileUrl: String? = null,
    val darkBgImagePath: String? = null,
    val darkBgImageMobilePath: String? = null,
)
