/*
 * Draws a horizontally scrolling row of the ranking tabs available for the given content tab, and
 * scrolls the selected one into view. Selection is hoisted: a click only calls onTabSelected, and
 * the highlight moves once the caller passes a new selectedTab. The selected tab gets strong
 * brand-coloured text and a 2dp underline.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreContentTab
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreRankingTab

@Composable
fun ExploreRankingTabs(
    contentTab: ExploreContentTab,
    selectedTab: ExploreRankingTab,
    onTabSelected: (ExploreRankingTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keeps enum declaration order and drops tabs not available for contentTab, so the list can be
    // shorter than entries.
    val tabs = ExploreRankingTab.entries.filter { it.isAvailableFor(contentTab) }
    // If selectedTab was filtered out, indexOf returns -1 and this becomes 0, so the row scrolls
    // to the first tab while no tab is highlighted.
    val selectedIndex = tabs.indexOf(selectedTab).coerceAtLeast(0)
    val listState = rememberLazyListState()

    // Reruns whenever either key changes and cancels any scroll still animating. Keying on
    // contentTab also rescrolls when the list changes but the index stays the same.
    LaunchedEffect(selectedIndex, contentTab) {
        listState.animateScrollToItem(selectedIndex)
    }

    LazyRow(
        state = listState,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
    ) {
        // Each enum entry occurs at most once, so the tab itself is a unique key and item state
        // follows the tab across list changes.
        items(items = tabs, key = { it }) { tab ->
            val isSelected = selectedTab == tab

            Box(
                modifier = Modifier
                    .height(48.dp)
                    .clickable { onTabSelected(tab) },
                contentAlignment = Alignment.Center,
            ) {
                TunTypographyText(
                    text = tab.label,
                    token = if (isSelected) {
                        TunTypographyTextToken.ActionLargeStrong
                    } else {
                        TunTypographyTextToken.ActionLarge
                    },
                    modifier = Modifier.padding(
                        horizontal = 12.dp,
                        vertical = 4.dp,
                    ),
                    color = colorResource(
                        id = if (isSelected) {
                            R.color.color_text_brand_default
                        } else {
                            R.color.color_text_neutral_primary
                        },
                    ),
                )

                if (isSelected) {
                    // Covers the tab's full bounds without adding to its size, so the 2dp bar
                    // spans the tab's width along its bottom edge, under the padded label.
                    Box(
                        modifier = Modifier.matchParentSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .height(2.dp)
                                .background(
                                    color = colorResource(id = R.color.color_border_brand_default),
                                ),
                        )
                    }
                }
            }
        }
    }
}
