/*
 * Draws a dark panel of stats split into two equal-width columns with a thin vertical divider
 * between them. ComicDetailStatSection splits the list in order and hands each half to
 * ComicDetailStatColumn, which stacks one ComicDetailStatItem row per entry. The panel row is
 * sized to its minimum intrinsic height so the divider can stretch to match the taller column. An
 * empty list draws nothing, and a one-item list draws a single full-width column with no divider.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.header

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

val ComicDetailStatIconColor = Color(0xFFFF9F8A)

@Composable
fun ComicDetailStatSection(
    items: List<ComicDetailStatUiModel>,
    modifier: Modifier = Modifier,
) {
    // Returning early skips the background and padding too, so no empty dark strip is left on
    // screen.
    if (items.isEmpty()) return

    // The first column takes the extra item when the count is odd
    val firstColumnCount = (items.size + 1) / 2
    // For 5 items firstColumnCount is (5 + 1) / 2 = 3, so take gives items 0 to 2 and drop gives
    // items 3 and 4; for 4 items each column gets 2.
    val firstColumnItems = items.take(firstColumnCount)
    val secondColumnItems = items.drop(firstColumnCount)

    // IntrinsicSize.Min gives the row a fixed height equal to its tallest child, which lets the
    // divider's fillMaxHeight match the columns instead of taking all available height.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .background(Color(0xFF121212))
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 18.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both columns carry weight 1f, so they split the leftover width evenly; if the second
        // column is skipped, this one takes the whole width.
        ComicDetailStatColumn(
            items = firstColumnItems,
            modifier = Modifier.weight(1f),
        )

        // With one item, firstColumnCount is 1 and this list is empty, so neither the divider nor
        // the second column is drawn.
        if (secondColumnItems.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(colorResourceWithMode(R.color.color_border_neutral_subtle, true)),
            )

            ComicDetailStatColumn(
                items = secondColumnItems,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
private fun ComicDetailStatColumn(
    items: List<ComicDetailStatUiModel>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        items.forEach { item ->
            ComicDetailStatItem(
                item = item,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun ComicDetailStatItem(
    item: ComicDetailStatUiModel,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .heightIn(min = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription leaves the icon out of accessibility; the value and label
        // texts carry the meaning.
        Icon(
            painter = painterResource(id = item.iconResId),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = ComicDetailStatIconColor,
        )
        // Weight 1f bounds the texts to the width left after the icon, so long values or labels
        // end in an ellipsis instead of running past the column.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TunTypographyText(
                text = item.value,
                token = TunTypographyTextToken.BodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colorResourceWithMode(R.color.color_text_static_white, true),
            )
            TunTypographyText(
                text = item.label,
                token = TunTypographyTextToken.BodySmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colorResourceWithMode(R.color.color_text_static_white, true),
            )
        }
    }
}

@Preview(
    name = "Stat Section",
    showBackground = true,
    backgroundColor = 0xFF101920,
    widthDp = 360,
)
@Composable
private fun ComicDetailStatSectionPreview() {
    ComicDetailPreviewFrame {
        ComicDetailStatSection(
            items = listOf(
                ComicDetailStatUiModel(R.drawable.ic_heart_light, "13.6K", "Followers"),
                ComicDetailStatUiModel(R.drawable.ic_heart_light, "5.1K", "Favorites"),
                ComicDetailStatUiModel(R.drawable.ic_view_light, "9.2M", "Views"),
                ComicDetailStatUiModel(R.drawable.ic_lock_light, "2.1M", "Rentals"),
            ),
        )
    }
}
