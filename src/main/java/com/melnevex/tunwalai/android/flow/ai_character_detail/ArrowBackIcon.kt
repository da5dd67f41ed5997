/*
 * Draws the Material filled back-arrow icon tinted white. Its content description is a fixed
 * Unicode-escaped string for screen readers, not a string resource, so it stays the same whatever
 * the device locale.
 */
package com.melnevex.tunwalai.android.flow.ai_character_detail

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun ArrowBackIcon() {
    Icon(
        imageVector = Icons.Filled.ArrowBack,
        contentDescription = "\u0e22\u0e49\u0e2d\u0e19\u0e01\u0e25\u0e31\u0e1a",
        tint = Color.White,
    )
}
