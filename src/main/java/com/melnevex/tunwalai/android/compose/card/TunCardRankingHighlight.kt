/*
 * Builds a horizontal gradient highlight for top-three rankings, with the tint picked by the
 * system dark or light theme. It returns null for any other, unparsable or null label, so callers
 * can skip the highlight.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val RankingHighlightFirstLight = Color(0xFFFFF5DB)
val RankingHighlightSecondLight = Color(0xFFE6E6E6)
val RankingHighlightThirdLight = Color(0xFFFFE5DA)
val RankingHighlightFirstDark = Color(0xFF634C13)
val RankingHighlightSecondDark = Color(0xFF575757)
val RankingHighlightThirdDark = Color(0xFF5F311D)

@Composable
fun rememberTunCardRankingHighlightBrush(
    rankingLabel: String?,
    endColor: Color,
): Brush? {
    val ranking = rankingLabel?.toIntOrNull()
    val color = when (ranking) {
        1 -> if (isSystemInDarkTheme()) RankingHighlightFirstDark else RankingHighlightFirstLight
        2 -> if (isSystemInDarkTheme()) RankingHighlightSecondDark else RankingHighlightSecondLight
        3 -> if (isSystemInDarkTheme()) RankingHighlightThirdDark else RankingHighlightThirdLight
        else -> null
    }
    // The tint sits at the left edge and fades to endColor by the midpoint, and endColor fills the
    // right half.
    return color?.let {
        Brush.horizontalGradient(
            colorStops = *arrayOf(
                0f to it,
                0.5f to endColor,
                1f to endColor,
            ),
        )
    }
}
