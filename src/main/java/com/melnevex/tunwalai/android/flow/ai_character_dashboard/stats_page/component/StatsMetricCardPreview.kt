/*
 * Compose preview that puts two StatsMetricCard instances side by side. One shows revenue and one
 * shows a count, so both value styles appear together.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsMetricCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsMetricIcon

@Preview(showBackground = true)
@Composable
private fun StatsMetricCardPreview() {
    // Each card gets weight(1f) in this Row, so the two split the width left after the 16dp gap
    // equally. They are top-aligned if their heights differ.
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // A revenue card built with a literal value that has a thousands separator and two
        // decimals, not one made by the mapper.
        StatsMetricCard(
            uiModel = StatsMetricCardUiModel(
                icon = StatsMetricIcon.Revenue,
                value = "1,950.00",
            ),
            modifier = Modifier.weight(1f),
        )
        // A count card with a single-digit literal value.
        StatsMetricCard(
            uiModel = StatsMetricCardUiModel(
                icon = StatsMetricIcon.Character,
                value = "4",
            ),
            modifier = Modifier.weight(1f),
        )
    }
}
