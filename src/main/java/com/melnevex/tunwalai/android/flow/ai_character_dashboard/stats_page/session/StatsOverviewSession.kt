/*
 * Lays out stats metric cards to fill the available width, picking a single row or a grid of two
 * cards per row from the measured width. The choice is made inside BoxWithConstraints, so it is
 * made again whenever the incoming width constraint changes. Every card gets an equal weight, so
 * cards share the width of their row evenly. The previews render it at phone and tablet sizes in
 * light and dark mode.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component.StatsMetricCard
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsMetricCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.preview.StatsPagePreviewData

/**
 * Card order is kept in both layouts: the grid fills pairs left to right, top to bottom. An empty
 * list draws an empty row or column.
 */
@Composable
fun StatsOverviewSession(
    cards: List<StatsMetricCardUiModel>,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // Wide layouts show all cards in one row; narrow ones use a two-column grid.
        if (maxWidth >= 700.dp) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                cards.forEach { card ->
                    StatsMetricCard(
                        uiModel = card,
                        modifier = Modifier.weight(1f),
                    )
                }
            }
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Five cards chunk into rows of 2, 2 and 1.
                cards.chunked(2).forEach { rowCards ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        rowCards.forEach { card ->
                            StatsMetricCard(
                                modifier = Modifier.weight(1f),
                                uiModel = card,
                            )
                        }
                        // Keeps a lone card in the last row at half width.
                        if (rowCards.size == 1) {
                            // The spacer counts as a row child, so spacedBy puts the same 16dp gap
                            // before it as between two cards.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}

@Preview(device = "id:pixel_6_pro", name = "Phone Day")
@Preview(device = "id:pixel_6_pro", name = "Phone Dark", uiMode = UI_MODE_NIGHT_YES)
@Preview(
    device = "spec:width=1280dp,height=800dp,dpi=240",
    name = "Tablet Day",
)
@Preview(
    device = "spec:width=1280dp,height=800dp,dpi=240",
    name = "Tablet Dark",
    uiMode = UI_MODE_NIGHT_YES,
)
@Composable
private fun StatsOverviewSessionPreview() {
    AiCharacterDashboardPreviewFrame {
        // Feeds shared sample data through the dashboard preview frame.
        StatsOverviewSession(cards = StatsPagePreviewData.content.overviewCards)
    }
}
