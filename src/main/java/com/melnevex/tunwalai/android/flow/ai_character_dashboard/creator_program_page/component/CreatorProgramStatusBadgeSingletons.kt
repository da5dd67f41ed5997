/*
 * Keeps one composable lambda that shows two CreatorProgramStatusBadge calls side by side.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Composable lambdas ที่ถูก cache เป็นคลาสเดี่ยว
 */
object `ComposableSingletons$CreatorProgramStatusBadgeKt` {
    /**
     * spacedBy(8.dp) adds the gap between the badges only, not at the row's edges.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            CreatorProgramStatusBadge("\u0e1c\u0e48\u0e32\u0e19", true)
            // This is the same call with false, so both values of the flag appear together.
            CreatorProgramStatusBadge("\u0e44\u0e21\u0e48\u0e1c\u0e48\u0e32\u0e19", false)
        }
    }
}
