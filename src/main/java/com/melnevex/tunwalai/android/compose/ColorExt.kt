package com.melnevex.tunwalai.android.compose

import androidx.compose.ui.graphics.Color
import com.melnevex.tunwalai.android.extension.parseColorOrNull

// Tries the color for the current theme first, then the other theme's color, then the fallback.
fun resolveThemeColor(
    dayColorHex: String?,
    darkColorHex: String?,
    isDarkTheme: Boolean,
    fallback: Color,
): Color {
    // The other theme's hex is the second choice, so one theme's color covers both.
    val color = if (isDarkTheme) darkColorHex else dayColorHex
    val otherColor = if (isDarkTheme) dayColorHex else darkColorHex

    // Each step falls through on null; a dark theme with only a day hex gets the day color.
    return color.parseColorOrNull()?.let { Color(it.toInt()) }
        ?: otherColor.parseColorOrNull()?.let { Color(it.toInt()) }
        ?: fallback
}
