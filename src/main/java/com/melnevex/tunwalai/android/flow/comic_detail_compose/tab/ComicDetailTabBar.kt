/*
 * Draws the tab strip for the comic detail screen, giving each tab an equal share of the width
 * with its title centered. Clicks are passed back through onTabClick as that tab's value. The
 * strip keeps no selection state: each cell compares its own tab to the caller's selectedTab. On a
 * match it uses the stronger text token, the brand text color and a brand-colored underline. A
 * preview renders it with sample data.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailTab
import com.melnevex.tunwalai.android.flow.comic_detail_compose.model.ComicDetailTabUiModel
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * The caller must update selectedTab after onTabClick for the highlight to move. With an empty
 * tabs list, the bar still takes 56dp plus the 12dp gap.
 */
@Composable
fun ComicDetailTabBar(
    tabs: List<ComicDetailTabUiModel>,
    selectedTab: ComicDetailTab,
    onTabClick: (ComicDetailTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(R.color.color_base_bg_base)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
        ) {
            // Each cell is weighted 1f, so three tabs get one third of the width each. If two
            // models share the same tab value, both show as selected.
            tabs.forEach { model ->
                val isSelected = model.tab == selectedTab
                // The cell fills the full 56dp height, so the whole area is clickable, not just
                // the text. Tapping the tab that is already selected still calls onTabClick.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(56.dp)
                        .clickable { onTabClick(model.tab) },
                ) {
                    // One line with an ellipsis stops long titles from growing past the fixed 56dp
                    // row.
                    TunTypographyText(
                        text = model.title,
                        token = if (isSelected) {
                            TunTypographyTextToken.ActionLargeStrong
                        } else {
                            TunTypographyTextToken.ActionLarge
                        },
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 16.dp, vertical = 4.dp),
                        textAlign = TextAlign.Center,
                        color = if (isSelected) {
                            colorResource(R.color.color_text_brand_default)
                        } else {
                            colorResource(R.color.color_text_neutral_primary)
                        },
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // Underline indicator for the selected tab
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(2.dp)
                            .align(Alignment.BottomCenter)
                            .background(
                                if (isSelected) {
                                    colorResource(R.color.color_border_brand_default)
                                } else {
                                    // Unselected cells still draw the 2dp bar, only in
                                    // transparent, so every cell is built the same way and only
                                    // the color follows selection.
                                    Color.Transparent
                                },
                            ),
                    )
                }
            }
        }
        // Adds an empty 12dp gap under the tabs in the column's background color, so the whole bar
        // is 56 + 12 = 68dp tall.
        Box(modifier = Modifier.height(12.dp))
    }
}

@Preview
@Composable
private fun ComicDetailTabBarPreview() {
    ComicDetailPreviewFrame {
        // Shows the strip with the Detail tab selected and a click handler that does nothing.
        ComicDetailTabBar(
            tabs = ComicDetailPreviewData.tabUiModels(),
            selectedTab = ComicDetailTab.Detail,
            onTabClick = {},
        )
    }
}
