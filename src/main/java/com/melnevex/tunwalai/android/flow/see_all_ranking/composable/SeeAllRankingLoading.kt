/*
 * Draws a shimmering skeleton placeholder for a ranking list while its content loads. One infinite
 * animation drives a shared diagonal gradient brush that paints a title bar, a pill-shaped bar and
 * four row blocks. The row height follows the content type, so the skeleton roughly matches the
 * real rows.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.flow.see_all_ranking.model.SeeAllRankingContentTypeOption

@Composable
fun SeeAllRankingLoading(
    contentType: SeeAllRankingContentTypeOption,
    modifier: Modifier = Modifier,
) {
    val infiniteTransition = rememberInfiniteTransition(label = "see-all-ranking-shimmer")
    // The offset runs from 0 to 1000 in 1200 ms and then jumps back to 0 (Restart, not Reverse).
    // The gradient spans 300 units diagonally behind it. At offset 500, for example, the band runs
    // from (200,200) to (500,500).
    val shimmerOffset by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1_000f,
        animationSpec =
            infiniteRepeatable(
                animation = tween(durationMillis = 1_200),
                repeatMode = RepeatMode.Restart,
            ),
        label = "see-all-ranking-shimmer-offset",
    )
    // Diagonal shimmer band that moves with the animated offset
    val brush =
        Brush.linearGradient(
            colors =
                listOf(
                    colorResource(R.color.color_background_neutral_secondary),
                    colorResource(R.color.color_background_neutral_tertiary),
                    colorResource(R.color.color_background_neutral_secondary),
                ),
            start = Offset(shimmerOffset - 300f, shimmerOffset - 300f),
            end = Offset(shimmerOffset, shimmerOffset),
        )
    // Because this `when` is used as an expression, it must cover every option, so a new content
    // type needs its own height here.
    val itemHeight =
        when (contentType) {
            SeeAllRankingContentTypeOption.Book -> 134.dp
            SeeAllRankingContentTypeOption.Ebook -> 151.dp
            SeeAllRankingContentTypeOption.Writer -> 104.dp
        }

    // Every placeholder below uses the same brush, so they all move together. The brush offsets
    // apply in each element's own drawing area, so the band sits at the same local position in
    // each box.
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Fixed-size bar standing in for the title.
        Box(
            modifier = Modifier.width(220.dp).height(20.dp).background(brush, RoundedCornerShape(4.dp)),
        )
        // A 999.dp corner radius is clamped to half the 36.dp height, which gives fully rounded
        // pill ends.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .background(brush, RoundedCornerShape(999.dp)),
        )
        // Shows four placeholder rows, whatever the number of items that will load.
        repeat(4) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(itemHeight)
                        .background(brush, RoundedCornerShape(8.dp)),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // The row's size comes from its fillMaxWidth and fixed height, not from this 1.dp
                // child.
                Box(modifier = Modifier.size(1.dp))
            }
        }
    }
}
