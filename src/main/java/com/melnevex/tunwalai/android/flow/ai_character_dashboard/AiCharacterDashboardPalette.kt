/*
 * Holds the dashboard's fixed dark colors and its accent brushes. Most members are plain
 * constants. accentWarm reads a color resource, so it can only be read from composable code.
 * primaryGradient builds a new horizontal brush from the two private accent colors on every read.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object AiCharacterDashboardPalette {
    val background = Color(0xFF121212)
    val surface = Color(0xFF1C1C1C)
    val surfaceAlt = Color(0xFF2E2E2E)
    val border = Color(0xFF2E2E2E)
    val divider = Color(0xFF262626)
    val textPrimary = Color(0xFFDDDDDD)
    val textSecondary = Color(0xFF888888)
    val textMuted = Color(0xFF727272)
    private val AccentStart = Color(0xFF2D8CFF)
    private val AccentEnd = Color(0xFFA56BFF)
    val positive = Color(0xFF44D3B6)
    val negative = Color(0xFFFF5F70)
    val track = Color(0xFF383838)
    val chipBackground = Color(0xFF231B15)
    val chipSelectedText = Color(0xFF181818)
    /**
     * The value is ARGB, so the 0xCC alpha is 204/255, roughly 80% opaque, and content underneath
     * stays partly visible.
     */
    val overlay = Color(0xCC080808)

    val accentWarm: Color
        @Composable get() = darkColorResource(R.color.colorAccent)

    val primaryGradient: Brush
        get() = Brush.horizontalGradient(
            listOf(AccentStart, AccentEnd),
        )
}
