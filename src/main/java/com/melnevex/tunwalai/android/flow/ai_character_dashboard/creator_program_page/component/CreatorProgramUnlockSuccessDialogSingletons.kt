/*
 * Keeps two composable lambdas in a singleton object, each created once on first access. One is a
 * full-width pill with centred text for Row content, and the other is a
 * CreatorProgramUnlockSuccessDialog with two no-op callbacks.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette

/**
 * Composable lambdas ที่ถูก cache เป็นคลาสเดี่ยว
 */
object `ComposableSingletons$CreatorProgramUnlockSuccessDialogKt` {
    /**
     * fillMaxWidth comes before background, so the gradient spans the whole width. The padding is
     * vertical only, which leaves Arrangement.Center to centre the text horizontally, and the
     * 999.dp radius is clamped to half the height, giving round ends.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(AiCharacterDashboardPalette.primaryGradient, RoundedCornerShape(999.dp))
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
        ) {
            // This label is a hard-coded literal, so it does not follow the device locale.
            TunDBHelvethaicaText(
                text = "\u0e14\u0e39\u0e2b\u0e19\u0e49\u0e32\u0e23\u0e32\u0e22\u0e07\u0e32\u0e19\u0e2a\u0e16\u0e34\u0e15\u0e34",
                fontSize = 24.sp,
                color = AiCharacterDashboardPalette.textPrimary,
            )
        }
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        CreatorProgramUnlockSuccessDialog({}, {})
    }
}
