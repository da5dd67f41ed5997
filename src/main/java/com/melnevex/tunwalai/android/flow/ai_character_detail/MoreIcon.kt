/*
 * Draws the Material filled horizontal-dots icon tinted white. Its content description is a fixed
 * Unicode-escaped string for screen readers, not a string resource, so it stays the same in every
 * locale.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun MoreIcon() {
    Icon(
        imageVector = Icons.Filled.MoreHoriz,
        contentDescription = "\u0e40\u0e1e\u0e34\u0e48\u0e21\u0e40\u0e15\u0e34\u0e21",
        tint = Color.White,
    )
}
