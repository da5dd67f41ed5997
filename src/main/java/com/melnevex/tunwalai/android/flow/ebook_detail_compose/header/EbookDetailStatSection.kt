/*
 * Lays out stat entries as a dark band of two equal-width columns split by a thin divider.
 * EbookDetailStatSection splits the list in two, and each half goes to EbookDetailStatColumn. That
 * column stacks one EbookDetailStatItem row per entry: an icon, then the value and label on one
 * line. An empty list draws nothing.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.ebook_detail_compose.model.EbookDetailStatUiModel

/**
 * The header's stats (pages, chapters, downloads, reviews) in two columns on a dark band.
 */
@Composable
fun EbookDetailStatSection(
    uiModel: List<EbookDetailStatUiModel>,
    modifier: Modifier = Modifier,
) {
    // An empty list draws no band at all, not even its padding or background.
    if (uiModel.isEmpty()) return

    // The leading column takes the extra item when the count is odd.
    val leadingItemCount = (uiModel.size + 1) / 2
    // For five stats leadingItemCount is 3, so take keeps the first three and drop leaves the last
    // two; for one stat the trailing list is empty.
    val leadingItems = uiModel.take(leadingItemCount)
    val trailingItems = uiModel.drop(leadingItemCount)
    // IntrinsicSize.Min sizes the row to its content, so the divider's fillMaxHeight matches the
    // taller column instead of stretching to the available height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(Color(0xFF121212))
            .padding(
                start = 16.dp,
                top = 12.dp,
                end = 16.dp,
                bottom = 18.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        EbookDetailStatColumn(
            items = leadingItems,
            modifier = Modifier.weight(1f),
        )
        // With a single stat only the leading column is drawn, still at weight 1, so it takes the
        // full width and no divider appears.
        if (trailingItems.isNotEmpty()) {
            // A 1 dp divider with 16 dp of space on each side, as tall as the row.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(colorResourceWithMode(R.color.color_border_neutral_subtle, true)),
            )
            EbookDetailStatColumn(
                items = trailingItems,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * Stacks the given entries top to bottom, 8 dp apart, each row filling the column's width.
 */
@Composable
private fun EbookDetailStatColumn(
    items: List<EbookDetailStatUiModel>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        items.forEach { item ->
            EbookDetailStatItem(
                item = item,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * One stat row at least 20 dp tall: a decorative 20 dp icon with no content description, then the
 * value and label sharing the rest of the width.
 */
@Composable
private fun EbookDetailStatItem(
    item: EbookDetailStatUiModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.heightIn(min = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(item.iconResId),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color(0xFFFF9F8A),
        )
        // Value and label share one line; each is held to a single unwrapped line and ellipsized
        // when it runs out of room.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TunTypographyText(
                text = item.value,
                token = TunTypographyTextToken.BodySmall,
                color = colorResourceWithMode(R.color.color_text_static_white, true),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                includeFontPadding = false,
            )
            TunTypographyText(
                text = item.label,
                token = TunTypographyTextToken.BodySmall,
                color = colorResourceWithMode(R.color.color_text_static_white, true),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                includeFontPadding = false,
            )
        }
    }
}
