/*
 * Draws a full-width, 32dp-high row with one equal-width tappable tab per ComicDetailTipTab entry,
 * in the enum's declaration order. The caller owns the selection: selectedTab only decides the
 * styling, and a tap just reports its tab through onTabClick, so the highlight moves only once the
 * caller passes a new selectedTab. The selected tab gets the strong type token, the brand text
 * colour and a brand-coloured 2dp underline. Each label comes from the private title() extension
 * at the end of the file.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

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
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
internal fun ComicDetailTipTabs(
    selectedTab: ComicDetailTipTab,
    onTabClick: (ComicDetailTipTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Iterating entries means a new enum constant becomes a tab automatically, but title()
        // must map it first.
        ComicDetailTipTab.entries.forEach { tab ->
            val isSelected = tab == selectedTab
            // weight(1f) splits the width evenly: with three entries at the preview's 361dp, each
            // tab is about 120.3dp. The click target covers the whole cell, underline included.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(32.dp)
                    .clickable { onTabClick(tab) },
            ) {
                // One line with an ellipsis keeps a long label inside its fixed-width cell instead
                // of growing the 32dp row.
                TunTypographyText(
                    text = tab.title(),
                    token = if (isSelected) TunTypographyTextToken.ActionLargeStrong else TunTypographyTextToken.ActionLarge,
                    modifier = Modifier.align(Alignment.Center),
                    textAlign = TextAlign.Center,
                    color = colorResource(
                        if (isSelected) R.color.color_text_brand_default else R.color.color_text_neutral_primary,
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The underline box is drawn for every tab, transparent when unselected, so
                // selection changes only colours and never the layout.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .align(Alignment.BottomCenter)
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
}

/**
 * Renders the row with AllTips selected and a no-op click handler.
 */
@Composable
@Preview(showBackground = true, widthDp = 361, heightDp = 32)
private fun ComicDetailTipTabsPreview() {
    ComicDetailPreviewFrame {
        ComicDetailTipTabs(
            selectedTab = ComicDetailTipTab.AllTips,
            onTabClick = {},
        )
    }
}

// Tab titles come from the app's string resources
@Composable
private fun ComicDetailTipTab.title(): String = stringResource(
    when (this) {
        // The when is an expression with no else branch, so an unmapped ComicDetailTipTab constant
        // fails to compile here.
        ComicDetailTipTab.AllTips -> R.string.comic_detail_tip_tabs_string_7f140ad6
        ComicDetailTipTab.TopUsers -> R.string.comic_detail_tip_tabs_string_7f140ad8
        ComicDetailTipTab.TopChapters -> R.string.comic_detail_tip_tabs_string_7f140ad7
    },
)
