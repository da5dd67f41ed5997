/*
 * Keeps two composable lambdas in a singleton object, each created once on first access. One is
 * bold title content for a Row, and the other is a CreatorProgramCharacterCriteriaBottomSheet fed
 * with fixed criteria data.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.preview.CreatorProgramPagePreviewData

/**
 * Composable lambdas ที่ถูก cache เป็นคลาสเดี่ยว
 */
object `ComposableSingletons$CreatorProgramCharacterCriteriaBottomSheetKt` {
    /**
     * The RowScope receiver means this lambda can only be passed where Row content is expected,
     * and stringResource makes the title follow the device locale.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        TunDBHelvethaicaText(
            text = stringResource(2132017339),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            color = AiCharacterDashboardPalette.chipSelectedText,
        )
    }

    /**
     * skipPartiallyExpanded = true makes the remembered sheet open straight to full height, and
     * the second argument is a no-op callback.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        CreatorProgramCharacterCriteriaBottomSheet(
            CreatorProgramPagePreviewData.content.characterCriteriaBottomSheet,
            {},
            state = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        )
    }
}
