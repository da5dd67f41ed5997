/*
 * Shows an ebook's current price centered in whatever bounds the caller's modifier gives. The
 * status is Discount when an original price label is present, and Regular otherwise. If there is
 * no price label, only the empty Box is emitted.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melnevex.tunwalai.android.compose.price.TunEbookPrice
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceSize
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceStatus
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingItemUiModel

@Composable
fun SeeAllRankingEbookPrice(
    item: SeeAllRankingItemUiModel,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // With a null priceLabel nothing is drawn, but the Box still applies the modifier, so a
        // weight(1f) slot keeps its share of the strip.
        item.priceLabel?.let {
            TunEbookPrice(
                currentPriceText = it,
                status =
                    if (item.originalPriceLabel == null) {
                        TunEbookPriceStatus.Regular
                    } else {
                        TunEbookPriceStatus.Discount
                    },
                size = TunEbookPriceSize.Small,
                originalPriceText = item.originalPriceLabel,
            )
        }
    }
}
