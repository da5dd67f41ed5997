/*
 * Shows a titled row of ebook items that scrolls sideways. Above it sits a header whose optional
 * parts appear only when their callbacks are non-null. The info icon sets a remembered flag that
 * shows a tooltip, and only that tooltip's link action reaches onInfoClick. isListStyle picks
 * which item composable draws each entry and the gap between entries. onItemClick is handed
 * unchanged to each item composable.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.related

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailItemUiModel

@Composable
fun EbookDetailHorizontalListSection(
    title: String,
    items: List<EbookDetailItemUiModel>,
    onItemClick: (String) -> Unit,
    onSeeAllClick: (() -> Unit)? = null,
    onInfoClick: (() -> Unit)? = null,
    isListStyle: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Held with remember, so it survives recomposition but resets to false when this section
    // leaves the composition or the activity is recreated.
    var showTooltip by remember { mutableStateOf(false) }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Header Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title
            TunTypographyText(
                text = title,
                token = TunTypographyTextToken.HeadingSmall,
                color = colorResource(id = R.color.color_text_neutral_primary)
            )

            // Pinto Logo and Info Icon (if applicable)
            if (onInfoClick != null) {
                // Color.Unspecified leaves the logo's own colours untinted, and the null
                // contentDescription keeps it out of accessibility services.
                Icon(
                    painter = painterResource(id = com.melnevex.shared.models.R.drawable.pinto_logo),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified
                )

                // The tooltip is composed inside this 16dp box, so it is tied to the info icon
                // rather than to the whole header.
                Box(
                    modifier = Modifier.size(16.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // A tap only sets the flag to true, so tapping again while the tooltip is open
                    // does not close it; closing happens through the tooltip's callbacks.
                    Icon(
                        painter = painterResource(id = com.melnevex.shared.models.R.drawable.ic_reader_info_action_bar),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .clickable { showTooltip = true },
                        tint = colorResource(id = R.color.color_icon_neutral_primary)
                    )

                    if (showTooltip) {
                        // Only the link action reaches onInfoClick; a plain dismiss
                        // just hides the tooltip.
                        EbookDetailPintoTooltip(
                            onDismissRequest = { showTooltip = false },
                            onLinkClick = {
                                showTooltip = false
                                onInfoClick()
                            }
                        )
                    }
                }
            }

            // The weighted spacer takes all leftover width, pushing the see-all text to the
            // trailing edge; when that text is absent it just leaves blank space.
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.weight(1f))

            // "ดูทั้งหมด" (View All) wording
            if (onSeeAllClick != null) {
                // The earlier null check smart-casts onSeeAllClick, so it can be passed straight
                // to clickable.
                TunTypographyText(
                    text = "ดูทั้งหมด",
                    token = TunTypographyTextToken.ActionLarge,
                    modifier = Modifier.clickable(onClick = onSeeAllClick),
                    color = colorResource(id = R.color.color_text_brand_default)
                )
            }
        }

        // The 16dp content padding lines the first and last items up with the header's inset while
        // still letting items scroll to the screen edges.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(if (isListStyle) 8.dp else 12.dp)
        ) {
            // Keys must be unique, because duplicate ids make the lazy list throw. Keys also keep
            // each item's state attached to its item when the list changes. An empty list still
            // shows the header above an empty row.
            items(
                items = items,
                key = { item -> item.id }
            ) { item ->
                if (isListStyle) {
                    // fillParentMaxWidth makes each list-style item as wide as the row's viewport,
                    // so roughly one item shows at a time.
                    EbookDetailPintoItem(
                        item,
                        onItemClick,
                        Modifier.fillParentMaxWidth()
                    )
                } else {
                    // Series items size themselves, so several can be visible together with 12dp
                    // gaps.
                    EbookDetailSeriesItem(
                        item,
                        onItemClick
                    )
                }
            }
        }
    }
}
