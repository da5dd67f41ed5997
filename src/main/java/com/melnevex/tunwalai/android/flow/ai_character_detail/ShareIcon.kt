/*
 * Draws the Material filled share icon tinted white. Its content description is a fixed
 * Unicode-escaped string for screen readers, not a string resource, so it stays the same in every
 * locale.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun ShareIcon() {
    Icon(
        imageVector = Icons.Filled.Share,
        contentDescription = "\u0e41\u0e0a\u0e23\u0e4c",
        tint = Color.White,
    )
}
