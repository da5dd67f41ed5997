/*
 * Holds a composable lambda that draws StatsHeaderSession with fixed Thai text, the seven-day
 * period and empty click handlers, so the header can be shown on its own.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session

import androidx.compose.runtime.Composable
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.model.StatsPeriod

internal object ComposableSingletonsStatsHeaderSession {
    internal val previewContent: @Composable
    () -> Unit = {
        StatsHeaderSession(
                    "รายงานสถิติ",
                    "ดูรายงานการโอนเงิน",
                    StatsPeriod.SevenDays,
                    "คำนวณช่วงเวลา 7 วัน : 27 ก.พ. 2026 - 5 มี.ค. 2026",
                    "อัปเดตล่าสุด : 5 มี.ค. 2026 03:00 น.",
                    true,
                    true,
                    { },
                    { },
                )
    }
}
