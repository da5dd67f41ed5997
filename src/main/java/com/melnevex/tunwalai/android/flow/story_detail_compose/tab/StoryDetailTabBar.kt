/*
 * Draws the story detail tab strip: one equal-width, tappable cell per tab model, with a fixed
 * 12dp gap below it on the base background colour. The bar keeps no selection state of its own.
 * The caller passes the selected tab, and each cell compares its model's tab with it to choose the
 * typography token, text colour and bottom indicator colour. A tap only reports that cell's tab
 * through onTabClick.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tab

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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailTab
import com.melnevex.tunwalai.android.flow.story_detail_compose.model.StoryDetailTabUiModel
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewData
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

/**
 * The highlight moves only when the caller recomposes with a new selectedTab. If two models carry
 * the same tab value, both cells show as selected.
 */
@Composable
fun StoryDetailTabBar(
    tabs: List<StoryDetailTabUiModel>,
    selectedTab: StoryDetailTab,
    onTabClick: (StoryDetailTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.color_base_bg_base)),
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
            // Because each cell uses weight(1f), the row width is split evenly, so three tabs on a
            // 360dp row get 120dp each. An empty list leaves a blank 56dp row.
            tabs.forEach { model ->
                val isSelected = model.tab == selectedTab
                // The cell is as tall as the row, so the indicator aligned to BottomCenter sits on
                // the strip's bottom edge, and the whole 56dp area responds to taps.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(56.dp)
                        .clickable { onTabClick(model.tab) },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // A single line with an ellipsis keeps long titles inside the fixed-height
                    // cell. The 16dp horizontal padding narrows the space the title has before it
                    // is cut off.
                    TunTypographyText(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        text = model.title,
                        token = if (isSelected) {
                            TunTypographyTextToken.ActionLargeStrong
                        } else {
                            TunTypographyTextToken.ActionLarge
                        },
                        textAlign = TextAlign.Center,
                        color = if (isSelected) {
                            colorResource(id = R.color.color_text_brand_default)
                        } else {
                            colorResource(id = R.color.color_text_neutral_primary)
                        },
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )

                    // Selection indicator along the bottom edge of the tab
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .align(Alignment.BottomCenter)
                            .background(
                                if (isSelected) {
                                    // The indicator is drawn in every cell, transparent when
                                    // unselected, so the layout does not shift when the selection
                                    // changes.
                                    colorResource(id = R.color.color_border_brand_default)
                                } else {
                                    Color.Transparent
                                },
                            ),
                    )
                }
            }
        }

        // This spacer lies outside every clickable cell, so taps on the gap reach no tab.
        Box(modifier = Modifier.height(12.dp))
    }
}

@Preview
@Composable
private fun StoryDetailTabBarPreview() {
    StoryDetailPreviewFrame {
        // The no-op callback means a tap in the preview never moves the highlight away from
        // Detail.
        StoryDetailTabBar(
            tabs = StoryDetailPreviewData.tabUiModels(),
            selectedTab = StoryDetailTab.Detail,
            onTabClick = {},
        )
    }
}
