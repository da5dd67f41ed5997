/*
 * Compose preview of one StatsCharacterCard built from the first character in
 * StatsPagePreviewData, with click callbacks that do nothing.
 */
package com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.melnevex.tunwalai.android.flow.ai_character_dashboard.stats_page.preview.StatsPagePreviewData

@Preview(showBackground = true)
@Composable
private fun StatsCharacterCardPreview() {
    // first() throws if the preview data has no character cards, and the preview then fails to
    // render.
    StatsCharacterCard(
        model = StatsPagePreviewData.content.characterCards.first(),
        onStatusInfoClick = {},
        onClick = {},
    )
}
