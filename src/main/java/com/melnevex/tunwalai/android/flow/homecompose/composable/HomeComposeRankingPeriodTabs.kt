/*
 * Draws a row of text tabs, one per list entry, where the tab whose position equals selectedIndex
 * takes selectedColor for both its label and a 2dp underline. The selection is not held here: a
 * tap only reports the tapped index through onTabSelected, so the caller must pass a new
 * selectedIndex for the highlight to move.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingPeriodTabUiModel

@Composable
fun HomeComposeRankingPeriodTabs(
    tabs: List<HomeComposeRankingPeriodTabUiModel>,
    selectedIndex: Int,
    selectedColor: Color,
    modifier: Modifier = Modifier,
    onTabSelected: (Int) -> Unit = {},
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Selection is matched by list position, so an out-of-range selectedIndex such as -1 or
        // tabs.size leaves every tab unselected, and an empty list draws an empty row.
        tabs.forEachIndexed { index, item ->
            val isSelected = index == selectedIndex
            // IntrinsicSize.Max sizes the column to its widest child, the padded label, so the
            // underline spans the label width rather than the whole row; the click area covers
            // both label and underline.
            Column(
                modifier =
                    Modifier
                        .width(IntrinsicSize.Max)
                        .clickable { onTabSelected(index) },
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // maxLines = 1 stops a long title from wrapping and pushing its underline below
                // the other tabs' underlines.
                TunTypographyText(
                    text = item.title,
                    token = TunTypographyTextToken.ActionLarge,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                    color =
                        if (isSelected) {
                            selectedColor
                        } else {
                            colorResource(R.color.color_text_neutral_primary)
                        },
                    maxLines = 1,
                )
                // Underline indicator, transparent for unselected tabs
                HorizontalDivider(
                    thickness = 2.dp,
                    color =
                        if (isSelected) {
                            selectedColor
                        } else {
                            // The unselected underline still takes its 2dp of height, so labels do
                            // not shift vertically when the selection changes.
                            colorResource(android.R.color.transparent)
                        },
                )
            }
        }
    }
}
