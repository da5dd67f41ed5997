/*
 * Holds a composable lambda that places StatsLockedOverlaySession, with fixed Thai text and an
 * action that does nothing, inside a full-size Box so the overlay is shown against the whole
 * available area.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ComposableSingletonsStatsLockedOverlaySession {
    internal val previewContent: @Composable
    () -> Unit = {
        Box(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The Box's TopStart alignment puts the overlay at the top-left corner of the
                    // full-size area.
                    StatsLockedOverlaySession(
                        title = "ปลดล็อกเงื่อนไขการรับรายได้",
                        description = "เพื่อเข้าถึงหน้ารายงานสถิติ",
                        actionLabel = "ดูเงื่อนไขการรับรายได้",
                        onActionClick = { },
                    )
                }
    }
}
