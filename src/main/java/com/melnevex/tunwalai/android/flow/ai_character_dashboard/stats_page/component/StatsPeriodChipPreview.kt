/*
 * Compose preview of a selected StatsPeriodChip with a fixed Thai label and a click handler that
 * does nothing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun StatsPeriodChipPreview() {
    // fillMaxWidth shows how the chip looks when stretched across the whole preview width.
    StatsPeriodChip(
        label = "7 วัน",
        selected = true,
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
    )
}
