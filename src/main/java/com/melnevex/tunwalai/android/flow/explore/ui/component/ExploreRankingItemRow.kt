/*
 * Renders one explore result as a full-width clickable row: an optional centred rank number, then
 * a book or ebook list card chosen by the item's runtime subtype. The whole row is the click
 * target and passes the same item back to onClick. Both card variants get the Small size, a 100dp
 * cover and 16dp cover spacing. They also get weight(1f), so the card fills whatever width the
 * rank column leaves.
 */
package com.melnevex.tunwalai.android.flow.explore.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.TunCardBookList
import com.melnevex.tunwalai.android.compose.card.TunCardBookListSize
import com.melnevex.tunwalai.android.compose.card.TunCardEbookList
import com.melnevex.tunwalai.android.compose.card.TunCardEbookListSize
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreBookItemUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreEbookItemUiModel
import com.melnevex.tunwalai.android.flow.explore.ui.model.ExploreResultItemUiModel

@Composable
fun ExploreRankingItemRow(
    item: ExploreResultItemUiModel,
    showRank: Boolean,
    onClick: (ExploreResultItemUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes after fillMaxWidth, so the tap area spans the full row, including the rank
    // column.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick(item) },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // When showRank is false, no 48dp rank column is reserved and the card starts at the row's
        // left edge.
        if (showRank) {
            // For example, rank 3 shows "3", centred in the 40dp that remains after the 8dp end
            // padding is taken from the 48dp width.
            TunTypographyText(
                text = item.rank.toString(),
                token = TunTypographyTextToken.HeadingMedium,
                modifier = Modifier
                    .width(48.dp)
                    .padding(end = 8.dp),
                textAlign = TextAlign.Center,
                color = colorResource(R.color.color_text_neutral_primary),
            )
        }
        // The when is used as a statement, so an item that matches neither subtype draws only the
        // optional rank.
        when (item) {
            is ExploreBookItemUiModel -> TunCardBookList(
                uiModel = item.card,
                modifier = Modifier.weight(1f),
                size = TunCardBookListSize.Small,
                coverWidth = 100.dp,
                coverSpacing = 16.dp,
            )
            is ExploreEbookItemUiModel -> TunCardEbookList(
                uiModel = item.card,
                modifier = Modifier.weight(1f),
                size = TunCardEbookListSize.Small,
                coverWidth = 100.dp,
                coverSpacing = 16.dp,
            )
        }
    }
}
