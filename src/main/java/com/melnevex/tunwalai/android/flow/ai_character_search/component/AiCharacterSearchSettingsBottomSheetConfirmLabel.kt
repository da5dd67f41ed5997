/*
 * Draws the settings sheet's fixed confirm text as a RowScope extension, so it can only be called
 * with a Row receiver.
 */
package com.melnevex.tunwalai.android.flow.ai_character_search.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText

@Composable
internal fun RowScope.AiCharacterSearchSettingsBottomSheetConfirmLabel() {
    // Fixed 24sp medium weight in 0xFF111111, with no parameters.
    TunDBHelvethaicaText(
        text = "ตกลง",
        fontSize = 24.sp,
        fontWeight = FontWeight.Medium,
        color = Color(0xFF111111)
    )
}
