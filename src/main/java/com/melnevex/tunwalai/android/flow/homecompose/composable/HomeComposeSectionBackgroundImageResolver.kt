/*
 * Picks one of four background paths on the model from the tablet and dark-theme flags; for
 * example, a phone in dark theme gets darkBgImageMobilePath. A null model or a blank path returns
 * null.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeSectionBackgroundUiModel

internal fun HomeComposeSectionBackgroundUiModel?.resolveSectionBackgroundImageUrl(
    isDarkTheme: Boolean,
    isTablet: Boolean,
): String? =
    when {
        isTablet && isDarkTheme -> this?.darkBgImagePath
        isTablet -> this?.bgImageUrl
        isDarkTheme -> this?.darkBgImageMobilePath
        else -> this?.bgImageMobileUrl
    }
        ?.takeIf { it.isNotBlank() }
