/*
 * Supplies the badge's look: a horizontal two-color gradient brush, built anew on each call, and a
 * fixed content color.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail.component

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object OriginalBadgeDefaults {
    fun backgroundBrush(): Brush = Brush.horizontalGradient(
        colors = listOf(
            Color(0xFF9A572A),
            Color(0xFF351703),
        ),
    )

    val contentColor: Color = Color(0xFF1A1A1A)
}
