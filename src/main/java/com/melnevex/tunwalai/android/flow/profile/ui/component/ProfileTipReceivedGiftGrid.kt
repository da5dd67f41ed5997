/*
 * Lays out gift items in rows of four equal-width cells, with each row 96 dp tall. The list is
 * split with chunked(4). Each row always fills four slots, drawing a ProfileTipReceivedGiftCell
 * for each present item and a weighted Spacer for each missing one. This keeps a partial last row
 * aligned with the full rows above it. An empty list draws no rows at all.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipGiftItem
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

@Composable
internal fun ProfileTipReceivedGiftGrid(
    items: List<UiProfileTipGiftItem>,
    modifier: Modifier = Modifier,
) {
    // spacedBy adds 8 dp only between rows, not above the first row or below the last.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Rows of four cells; missing cells in the last row are filled with spacers.
        items.chunked(4).forEach { rowItems ->
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(96.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Every slot has weight 1f, so each takes a quarter of the row width. For example,
                // with 6 items the chunks are four items and then two. In the second row,
                // getOrNull returns null for columnIndex 2 and 3, so two spacers fill the right
                // half.
                repeat(4) { columnIndex ->
                    rowItems.getOrNull(columnIndex)?.let { item ->
                        ProfileTipReceivedGiftCell(
                            item = item,
                            modifier = Modifier.weight(1f),
                        )
                    } ?: Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

@Preview(name = "Gift Grid", widthDp = 370)
@Composable
private fun ProfileTipReceivedGiftGridPreview() {
    // Renders the preview data's tipItems at a fixed 370 dp width.
    ProfileTipReceivedGiftGrid(
        items = ProfileTipReceivedPreviewData.screen.tipItems,
    )
}
