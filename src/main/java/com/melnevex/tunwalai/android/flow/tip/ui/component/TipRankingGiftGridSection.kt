/*
 * Lays out a fixed heading above the ranking items, shown as a grid with GridColumns equal-width
 * cells per row. chunked splits the items into rows, and each cell in a row gets weight 1f. A
 * short final row is filled out with empty weighted columns, so its cells line up with the rows
 * above. The heading and the cells take their colours from the supplied theme. The preview passes
 * the shared ranking sample data at a width of 382dp, in both day and dark modes.
 */
package com.melnevex.tunwalai.android.flow.tip.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.tip.ui.TipPreviewData
import com.melnevex.tunwalai.android.flow.tip.ui.model.TipReaderThemeUiModel
import com.melnevex.tunwalai.android.flow.tip.ui.model.UiTipRankingItem

@Composable
fun TipRankingGiftGridSection(
    items: List<UiTipRankingItem>,
    theme: TipReaderThemeUiModel,
    modifier: Modifier = Modifier,
) {
    // The outer column has only two children, so SectionSpacing only separates the heading from
    // the grid.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(SectionSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        TunTypographyText(
            text = "ทิปที่ได้รับทั้งหมดของตอน",
            token = TunTypographyTextToken.TitlePageSmall,
            color = TipRankingColors.primaryText(theme),
        )

        // This inner column adds no spacing, so the rows sit flush and any vertical gap has to
        // come from the cells themselves.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // For example, chunked(4) turns 10 items into rows of 4, 4 and 2. An empty list gives
            // no rows, so only the heading is shown.
            items.chunked(GridColumns).forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Each cell gets weight(1f), which splits the row width into GridColumns equal
                    // shares. In the 382dp preview that is about 95.5dp per cell.
                    rowItems.forEach { item ->
                        TipRankingGiftCell(
                            item = item,
                            theme = theme,
                            modifier = Modifier.weight(1f),
                        )
                    }

                    // Empty cells keep a short last row aligned to the grid columns.
                    repeat(GridColumns - rowItems.size) {
                        // For a last row of 2 items, this runs 4 − 2 = 2 times. Each filler takes
                        // an equal weight, so the two real cells keep the column width instead of
                        // each stretching to half the row.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {}
                    }
                }
            }
        }
    }
}

@Composable
@Preview(name = "Gift Grid - Day", widthDp = 382)
@Preview(name = "Gift Grid - Dark", uiMode = Configuration.UI_MODE_NIGHT_YES, widthDp = 382)
private fun TipRankingGiftGridSectionPreview() {
    TipRankingGiftGridSection(
        items = TipPreviewData.ranking.items,
        theme = if (isSystemInDarkTheme()) {
            TipPreviewData.darkTheme
        } else {
            TipPreviewData.lightTheme
        },
    )
}

/**
 * The chunk size and the filler count both read this value, so changing it changes both.
 */
private const val GridColumns = 4

private val SectionSpacing = 16.dp
