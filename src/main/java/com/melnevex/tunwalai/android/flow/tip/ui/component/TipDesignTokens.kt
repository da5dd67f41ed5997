/*
 * Holds fixed ARGB colors as Compose Color values in one singleton object, so tip components can
 * share constant colors instead of resolving them from a theme.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.ui.graphics.Color

/**
 * Fixed colors used by the tip screen components.
 */
object TipDesignTokens {
    val BaseBackground = Color(0xFFFFFFFF)
    val BaseOnColor = Color(0xFFFFFFFF)
    val TextNeutralPrimary = Color(0xFF070708)
    val TextNeutralPlaceholder = Color(0xFF6D7078)
    val TextBrandDefault = Color(0xFFE85D45)
    val BackgroundBrandDefault = Color(0xFFFF775F)

    val BackgroundBrandDisabled = Color(0xFFFFC4B6)

    val BackgroundBrandSubtleActive = Color(0xFFFFE0D9)

    val IconBrandDisabled = Color(0xFFFF8E76)

    val BorderBrandDefault = Color(0xFFFF775F)
    val BorderNeutralDefault = Color(0xFFCACBCE)

    /**
     * The leading 0xCC byte is alpha, 204 of 255, so this color is about 80 percent opaque.
     */
    val StaticBlack80 = Color(0xCC070708)
    val GlobalBlonde700 = Color(0xFFFFE197)
}
