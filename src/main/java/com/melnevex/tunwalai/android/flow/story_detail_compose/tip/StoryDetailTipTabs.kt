/*
 * Draws a 32dp-high row of tab labels, one for each StoryDetailTipTab entry, and each label gets
 * an equal share of the width. The caller owns the selected tab and receives clicks through
 * onTabClick, so the row keeps no state of its own. The selected tab gets the strong text style,
 * the brand text color and a visible underline. The other tabs get the regular style, the neutral
 * color and a transparent underline.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailTipTabs(
    selectedTab: StoryDetailTipTab,
    onTabClick: (StoryDetailTipTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Tabs appear in the order the entries are declared. The when below has no else branch, so
        // a new entry will not compile until it is given a label string.
        StoryDetailTipTab.entries.forEach { entry ->
            val selected = entry == selectedTab
            // weight(1f) splits the row evenly, so with three entries each tab takes a third of
            // the width. The click area covers the whole 32dp box, not just the text.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(32.dp)
                    .clickable { onTabClick(entry) },
            ) {
                TunTypographyText(
                    text = stringResource(
                        when (entry) {
                            StoryDetailTipTab.AllTips -> R.string.story_detail_tip_tabs_all_tips
                            StoryDetailTipTab.TopUsers -> R.string.story_detail_tip_tabs_top_users
                            StoryDetailTipTab.TopChapters -> R.string.story_detail_tip_tabs_top_chapters
                        },
                    ),
                    token = if (selected) {
                        TunTypographyTextToken.ActionLargeStrong
                    } else {
                        TunTypographyTextToken.ActionLarge
                    },
                    color = colorResource(
                        if (selected) {
                            R.color.color_text_brand_default
                        } else {
                            R.color.color_text_neutral_primary
                        },
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.align(Alignment.Center),
                )
                // Underline indicator for the selected tab
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .align(Alignment.BottomCenter)
                        .background(
                            if (selected) {
                                // Unselected tabs still draw the 2dp box, only transparent, so
                                // every tab keeps the same layout and the labels do not shift when
                                // the selection changes.
                                colorResource(R.color.color_border_brand_default)
                            } else {
                                Color.Transparent
                            },
                        ),
                )
            }
        }
    }
}

@Preview
@Composable
private fun StoryDetailTipTabsPreview() {
    // The preview shows AllTips selected and ignores clicks, so tapping a tab in the preview
    // changes nothing.
    StoryDetailPreviewFrame {
        StoryDetailTipTabs(
            selectedTab = StoryDetailTipTab.AllTips,
            onTabClick = {},
        )
    }
}
