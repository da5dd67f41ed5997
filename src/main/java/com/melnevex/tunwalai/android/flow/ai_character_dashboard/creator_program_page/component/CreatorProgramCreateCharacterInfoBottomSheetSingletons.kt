/*
 * Keeps two composable lambdas in a singleton object: a bold 24sp title for Row content and a
 * CreatorProgramCreateCharacterInfoBottomSheet with a no-op callback.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette

/**
 * Composable lambdas ที่ถูก cache เป็นคลาสเดี่ยว
 */
object `ComposableSingletons$CreatorProgramCreateCharacterInfoBottomSheetKt` {
    /**
     * Unlike the resource-based titles, this text is a hard-coded literal, so it does not change
     * with the device locale.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        TunDBHelvethaicaText(
            text = "\u0e40\u0e02\u0e49\u0e32\u0e43\u0e08\u0e41\u0e25\u0e49\u0e27",
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = AiCharacterDashboardPalette.chipSelectedText,
        )
    }

    /**
     * Because skipPartiallyExpanded is true, the remembered state opens the sheet fully expanded
     * with no half-open stop.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        CreatorProgramCreateCharacterInfoBottomSheet(
            {},
            state = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        )
    }
}
