/*
 * Fixed styling for the official badge: a content color and a background brush.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.component

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object OfficialBadgeDefaults {
    val contentColor = Color(0xFF1A1A1A)

    /**
     * Horizontal gradient for the badge background.
     */
    fun backgroundBrush(): Brush {
        // Each call builds a new brush that spans the full width of whatever it fills.
        return Brush.horizontalGradient(
            colors = listOf(
                Color(0xFF5C3BFF),
                Color(0xFF000000),
            )
        )
    }
}
