/*
 * Draws a row of tabs for an ebook detail screen, giving each entry in the tab list an equal-width
 * cell, and reports taps through a callback without storing the selection itself. The caller owns
 * the selected tab and must pass the new value back after onTabClick before the highlight moves.
 * Each cell compares its tab with selectedTab to choose a stronger type token, a brand text colour
 * and a visible bottom indicator. A fixed spacer sits below the row.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailTab

/**
 * Tabs default to every enum constant in declaration order; an empty list leaves the row blank so
 * only the spacer shows, and a selectedTab missing from tabs highlights nothing.
 */
@Composable
fun EbookDetailTabBar(
    selectedTab: EbookDetailTab,
    onTabClick: (EbookDetailTab) -> Unit,
    modifier: Modifier = Modifier,
    tabs: List<EbookDetailTab> = EbookDetailTab.values().toList(),
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.color_base_bg_base)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Styling depends only on equality with selectedTab, so duplicate entries in tabs
            // would all highlight together.
            tabs.forEach { item ->
                val isSelected = item == selectedTab
                // weight(1f) splits the row evenly, so three tabs each take a third of the width
                // whatever the length of their titles.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(56.dp)
                        .clickable { onTabClick(item) },
                    contentAlignment = Alignment.TopStart,
                ) {
                    TunTypographyText(
                        text = item.title,
                        token = if (isSelected) {
                            TunTypographyTextToken.ActionLargeStrong
                        } else {
                            TunTypographyTextToken.ActionLarge
                        },
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxWidth()
                            .padding(horizontal = 4.dp),
                        textAlign = TextAlign.Center,
                        color = if (isSelected) {
                            colorResource(R.color.color_text_brand_default)
                        } else {
                            colorResource(R.color.color_text_neutral_primary)
                        },
                    )
                    // Unselected tabs still draw a transparent 2dp bar, so every cell keeps the
                    // same layout and only the colour changes.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(2.dp)
                            .background(
                                if (isSelected) {
                                    colorResource(R.color.color_border_brand_default)
                                } else {
                                    Color.Transparent
                                },
                            ),
                    )
                }
            }
        }
        // Adds 12dp of empty space under the tab row, drawn on the column's base background.
        Box(modifier = Modifier.height(12.dp))
    }
}
