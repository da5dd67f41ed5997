/*
 * Shows a titled list of character stat cards and picks the card layout from the width this
 * section is given. At 700dp or more the cards go two to a row with equal widths. Below that they
 * stack in a single column. Both click callbacks pass unchanged to every card, so this composable
 * holds no state of its own. The previews render it at phone and tablet sizes in light and dark
 * modes.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.session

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
import androidx.compose.ui.unit.sp

import com.melnevex.tunwalai.android.compose.text.TunDBHelvethaicaText
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.AiCharacterDashboardPalette
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.component.AiCharacterDashboardPreviewFrame
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component.StatsCharacterCard
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.model.StatsCharacterCardUiModel
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.preview.StatsPagePreviewData

/**
 * The caller's modifier applies only to the outer column, and fillMaxWidth is added after it. Card
 * order follows the list order in both layouts. An empty list shows only the title.
 */
@Composable
fun StatsCharacterSession(
    title: String,
    characters: List<StatsCharacterCardUiModel>,
    onCharacterClick: (String) -> Unit,
    onStatusInfoClick: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        TunDBHelvethaicaText(
            text = title,
            fontSize = 24.sp,
            color = AiCharacterDashboardPalette.textPrimary,
        )

        BoxWithConstraints {
            // maxWidth is the width offered to this box rather than the screen width, so a narrow
            // container on a tablet still gets the single-column layout. The threshold is
            // inclusive, meaning exactly 700dp counts as tablet.
            val isTabletLayout = maxWidth >= 700.dp

            if (isTabletLayout) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // chunked(2) splits the list into rows in order. For example, five characters
                    // become rows of 2, 2 and 1, and only the final row can hold a single card.
                    characters.chunked(2).forEach { rowCharacters ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Each card gets weight(1f), so two cards share the row width equally
                            // after the 16dp gap between them.
                            rowCharacters.forEach { character ->
                                StatsCharacterCard(
                                    model = character,
                                    onClick = onCharacterClick,
                                    onStatusInfoClick = onStatusInfoClick,
                                    modifier = Modifier.weight(1f),
                                )
                            }

                            // Keeps a lone card in the last row at half width
                            if (rowCharacters.size == 1) {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }
            } else {
                // In the narrow layout the cards get no weight or width modifier, so each card
                // sizes itself within the column.
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    characters.forEach { character ->
                        StatsCharacterCard(
                            model = character,
                            onClick = onCharacterClick,
                            onStatusInfoClick = onStatusInfoClick,
                        )
                    }
                }
            }
        }
    }
}

@Preview(name = "Phone Day", device = "id:pixel_6_pro")
@Preview(name = "Phone Dark", device = "id:pixel_6_pro", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Tablet Day", device = "spec:width=1280dp,height=800dp,dpi=240")
@Preview(name = "Tablet Dark", device = "spec:width=1280dp,height=800dp,dpi=240", uiMode = android.content.res.Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun StatsCharacterSessionPreview() {
    // The preview frame wraps the section, the shared preview data supplies the cards, and both
    // callbacks do nothing.
    AiCharacterDashboardPreviewFrame {
        StatsCharacterSession(
            title = "AI Character ทั้งหมดของคุณ",
            characters = StatsPagePreviewData.content.characterCards,
            onCharacterClick = {},
            onStatusInfoClick = {},
        )
    }
}
