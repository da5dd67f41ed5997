/*
 * Keeps, in a singleton object, one composable lambda that renders CreatorProgramSectionHeader
 * with fixed values, created once on first access.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.creator_program_page.component

import androidx.compose.runtime.Composable

/**
 * Composable lambdas ที่ถูก cache เป็นคลาสเดี่ยว
 */
object `ComposableSingletons$CreatorProgramSectionHeaderKt` {
    /**
     * It passes three hard-coded text literals, which ignore the device locale, then true for the
     * flag parameter and a no-op callback.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        CreatorProgramSectionHeader(
            "\u0e2a\u0e16\u0e32\u0e19\u0e30\u0e15\u0e31\u0e27\u0e25\u0e30\u0e04\u0e23",
            "\u0e04\u0e33\u0e19\u0e27\u0e13\u0e0a\u0e48\u0e27\u0e07\u0e40\u0e27\u0e25\u0e32 90 \u0e27\u0e31\u0e19 : 6 \u0e18.\u0e04. 2025 - 5 \u0e21\u0e35.\u0e04. 2026",
            "\u0e2d\u0e31\u0e1b\u0e40\u0e14\u0e15\u0e25\u0e48\u0e32\u0e2a\u0e38\u0e14 : 5 \u0e21\u0e35.\u0e04. 2026 03:00 \u0e19.",
            true,
            {},
        )
    }
}
