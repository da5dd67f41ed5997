/*
 * Draws one placeholder column of shimmer cards inside a lazy list. The column has a fixed width,
 * and its cards sit 8dp apart. Every card gets the same brush and content type, so all cards in
 * the column look alike and move in step.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.ranking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeRankingContentType

private class ShimmerCardColumnItem(
    private val columnWidth: Dp,
    private val pageItemCount: Int,
    private val shimmerBrush: Brush,
    private val contentType: HomeComposeRankingContentType,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        Column(
            modifier = Modifier.width(columnWidth),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Draws pageItemCount cards. For example, 3 gives three cards with two 8dp gaps, and a
            // count of zero or below leaves the column empty.
            repeat(pageItemCount) {
                HomeComposeRankingShimmerCard(
                    shimmerBrush = shimmerBrush,
                    contentType = contentType,
                )
            }
        }
    }
}
