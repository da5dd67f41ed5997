package com.melnevex.tunwalai.android.flow.ai_character_dashboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.ironsource.adqualitysdk.sdk.R
import com.melnevex.tunwalai.android.extension.darkColorResource

internal object AiCharacterDashboardPalette {
    val Background = Color(0xFF121212)
    val Surface = Color(0xFF1C1C1C)
    val SurfaceAlt = Color(0xFF2E2E2E)
    val Border = Color(0xFF2E2E2E)
    private val Divider = Color(0xFF262626)
    val TextPrimary = Color(0xFFDDDDDD)
    val TextSecondary = Color(0xFF888888)
    val TextMuted = Color(0xFF727272)
    private val AccentStart = Color(0xFF2D8CFF)
    private val AccentEnd = Color(0xFFA56BFF)
    val Positive = Color(0xFF44D3B6)
    val Negative = Color(0xFFFF5F70)
    val Track = Color(0xFF383838)
    val ChipBackground = Color(0xFF231B15)
    val ChipSelectedText = Color(0xFF181818)
    /**
     * An alpha of 0xCC is 204/255, about 80% opacity.
     */
    val Overlay = Color(0xCC080808)

    /**
     * Read from a resource during composition, so it is only available inside composable code.
     */
    val AccentWarm: Color
        @Composable get() = darkColorResource(R.color.colorAccent)

    /**
     * A new brush is built on each read, running from AccentStart on the left to AccentEnd on the
     * right.
     */
    val PrimaryGradient: Brush
        get() = Brush.horizontalGradient(
            listOf(AccentStart, AccentEnd),
        )
}
