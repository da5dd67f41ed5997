/*
 * Draws a promotion section for a comic detail screen: a header with a title and count, a fire
 * image, an info icon that opens a tooltip, and an optional "see more" link, above a horizontally
 * scrolling row of promotion items. The only state it keeps is a remembered flag that shows or
 * hides the tooltip. Every click goes to a callback from the caller, and item clicks pass along
 * whatever String the item composable supplies. A preview renders the section with one sample
 * item.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.promotion

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewData
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

@Composable
fun ComicDetailPintoPromotionSection(
    items: List<ComicDetailPintoPromotionItemUiModel>,
    count: Int,
    showSeeAll: Boolean,
    onPintoClick: (String) -> Unit,
    onSeeAllClick: () -> Unit,
    onInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Set to true by tapping the info icon and cleared by either tooltip callback. Plain remember
    // keeps it across recompositions but not across configuration changes, so an open tooltip
    // closes on rotation.
    var showTooltip by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title group all the width the see-all link leaves free, which
            // keeps the link at the right edge.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TunTypographyText(
                    text = stringResource(R.string.pinto_title) + " ($count)",
                    token = TunTypographyTextToken.HeadingSmall,
                    color = colorResource(R.color.color_text_neutral_primary),
                    maxLines = 1,
                )
                Image(
                    painter = painterResource(R.drawable.ic_fire),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp),
                )
                // The tooltip is composed as a child of this 16dp box, next to the icon that opens
                // it.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .size(16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_info_sm),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .clickable { showTooltip = true },
                        tint = colorResource(R.color.color_icon_neutral_tertiary),
                    )
                    if (showTooltip) {
                        // The link handler closes the tooltip before it calls onInfoClick, so the
                        // tooltip is not left open when control returns to this screen.
                        ComicDetailPintoTooltip(
                            onDismissRequest = { showTooltip = false },
                            onLinkClick = {
                                showTooltip = false
                                onInfoClick()
                            },
                        )
                    }
                }
            }
            // When this is false, no link is drawn and the weighted title group takes the whole
            // row width.
            if (showSeeAll) {
                Row(
                    modifier = Modifier.clickable(onClick = onSeeAllClick),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TunTypographyText(
                        text = stringResource(R.string.see_more),
                        token = TunTypographyTextToken.ActionLarge,
                        color = colorResource(R.color.color_text_brand_default),
                    )
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_right),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(R.color.color_icon_brand_default),
                    )
                }
            }
        }
        // With an empty list, this row is empty but the header still shows, including the count
        // passed in.
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Keys come from item ids, so ids must be unique in the list, because duplicate keys
            // make LazyRow throw. fillParentMaxWidth makes each item as wide as the row's
            // viewport, so about one item is visible at a time and the others scroll into view.
            items(
                items,
                key = { it.id },
            ) { item ->
                ComicDetailPintoPromotionItem(
                    uiModel = item,
                    onClick = onPintoClick,
                    modifier = Modifier.fillParentMaxWidth(),
                )
            }
        }
    }
}

/**
 * Shows one item with count 1 and the see-all link enabled, and every callback does nothing.
 */
@Preview
@Composable
private fun ComicDetailPintoPromotionSectionPreview() {
    ComicDetailPreviewFrame {
        ComicDetailPintoPromotionSection(
            items = listOf(ComicDetailPreviewData.pintoPromotionItemUiModel()),
            count = 1,
            showSeeAll = true,
            onPintoClick = {},
            onSeeAllClick = {},
            onInfoClick = {},
        )
    }
}
