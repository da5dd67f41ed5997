/*
 * Renders the Thai "understood" label as medium-weight 20sp text, for use in row content such as a
 * button's slot.
 */
package com.melnevex.tunwalai.android.flow.ai_character_create.composable.bottom_dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

@Composable
fun RowScope.UnderstoodButtonText() {
    // The color is a fixed opaque 0xFF121212 rather than a resource, so unlike the other labels it
    // does not pass through darkColorResource.
    TunDBHelvethaicaText(
        text = "เข้าใจแล้ว",
        fontSize = 20.sp,
        fontWeight = FontWeight.Medium,
        color = Color(0xFF121212)
    )
}
