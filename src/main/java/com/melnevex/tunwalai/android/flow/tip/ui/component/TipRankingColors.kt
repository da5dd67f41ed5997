/*
 * Maps a reader theme to the colours used by the tip ranking components, turning the theme's
 * stored colour values into Compose Colors.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import androidx.compose.ui.graphics.Color

import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel

object TipRankingColors {
    fun background(theme: TipReaderThemeUiModel): Color = Color(theme.backgroundColor)

    fun primaryText(theme: TipReaderThemeUiModel): Color = Color(theme.textColor)

    // White (-1) and dark (-16316664) reader backgrounds use fixed colours
    fun tertiaryText(theme: TipReaderThemeUiModel): Color {
        // Any other background falls back to the theme's own secondary text colour.
        return when (theme.backgroundColor) {
            -1 -> Color(0xFF6D7078)
            -16316664 -> Color(0xFF9A9DA2)
            else -> Color(theme.secondaryTextColor)
        }
    }

    /**
     * The same two backgrounds get fixed colours here; any other background gets the theme's text
     * colour at 20% opacity, so the line stays faint on custom themes.
     */
    fun divider(theme: TipReaderThemeUiModel): Color {
        return when (theme.backgroundColor) {
            -1 -> Color(0xFFE4E5E7)
            -16316664 -> Color(0xFF26282B)
            else -> Color(theme.textColor).copy(alpha = 0.2f)
        }
    }
}
