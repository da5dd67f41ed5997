/*
 * Keeps one composable lambda that renders CreatorProgramLinearProgress with two resource strings
 * and a fixed progress model.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.model.CreatorProgramProgressUiModel

/**
 * Composable lambdas ที่ถูก cache เป็นคลาสเดี่ยว
 */
object `ComposableSingletons$CreatorProgramLinearProgressKt` {
    /**
     * The numbers agree: 158 of 200 gives 0.79f, and 200 minus 158 gives "42".
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        CreatorProgramLinearProgress(
            stringResource(2132017356),
            stringResource(2132017383),
            CreatorProgramProgressUiModel("158/200", 0.79f, "42", false),
        )
    }
}
