/*
 * Renders every SearchContentTab entry, in declaration order, as a horizontally scrolling row of
 * 48 dp text tabs. The caller owns the selection: it passes selectedTab in and gets taps through
 * onTabSelected, so a tap changes nothing here until the caller recomposes with the new tab.
 * Whenever the selected index changes, the row animates to bring that tab to the start of the
 * list. The selected tab gets a strong text style, the brand colour and a 2 dp underline.
 */
package com.melnevex.tunwalai.android.flow.search_compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.search_compose.model.SearchContentTab

/**
 * Shows the search content tabs and keeps the selected tab visible.
 */
@Composable
fun SearchComposeTabs(
    selectedTab: SearchContentTab,
    onTabSelected: (SearchContentTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tabs = SearchContentTab.entries

    // indexOf returns -1 for a value not among the entries, and coerceAtLeast turns that into 0,
    // so the scroll target is never negative.
    val selectedTabIndex = tabs.indexOf(selectedTab).coerceAtLeast(0)
    val listState = rememberLazyListState()

    // Because the effect is keyed on the index, it runs once on first composition and again on
    // each change, and a new key cancels a scroll that is still animating. For example, a
    // selection moving from index 0 to 2 scrolls item 2 to the leading edge of the row.
    LaunchedEffect(selectedTabIndex) {
        listState.animateScrollToItem(selectedTabIndex)
    }

    LazyRow(
        modifier = modifier.fillMaxWidth().height(48.dp),
        state = listState,
    ) {
        items(
            count = tabs.size,
            key = { index -> tabs[index] },
        ) { index ->
            val tab = tabs[index]
            val selected = selectedTab == tab

            Box(
                modifier =
                    Modifier
                        .height(48.dp)
                        .clickable { onTabSelected(tab) },
                contentAlignment = Alignment.Center,
            ) {
                TunTypographyText(
                    text =
                        when (tab) {
                            // The when is an expression over the enum, so it must cover every
                            // entry, and adding a tab requires a label here.
                            SearchContentTab.Novel -> "นิยาย"
                            SearchContentTab.Comic -> "การ์ตูน"
                            SearchContentTab.Ebook -> "อีบุ๊ก"
                        },
                    token =
                        if (selected) {
                            TunTypographyTextToken.ActionLargeStrong
                        } else {
                            TunTypographyTextToken.ActionLarge
                        },
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    textAlign = TextAlign.Center,
                    color =
                        colorResource(
                            id =
                                if (selected) {
                                    R.color.color_text_brand_default
                                } else {
                                    R.color.color_text_neutral_primary
                                },
                        ),
                )

                // Only the selected tab draws the underline. matchParentSize sizes the overlay to
                // the tab's Box without enlarging it, and the bar sits on its bottom edge across
                // its full width.
                if (selected) {
                    Box(
                        modifier = Modifier.matchParentSize(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Box(
                            modifier =
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .fillMaxWidth()
                                    .height(2.dp)
                                    .background(
                                        colorResource(id = R.color.color_border_brand_default),
                                    ),
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
private fun SearchComposeTabsPreview() {
    // The callback does nothing, so tapping in the preview never moves the selection away from
    // Novel.
    MaterialTheme {
        SearchComposeTabs(
            selectedTab = SearchContentTab.Novel,
            onTabSelected = {},
        )
    }
}
