/*
 * Wraps one ranking row's content in a full-width container of the given height and centers that
 * content, with a look chosen by isHighlighted. A highlighted row becomes a rounded card with a
 * 1dp raised-border outline, a transparent container and no elevation, filled by a brush built
 * from rankLabel that ends in the raised background colour. Any other row is a plain Box that can
 * draw a 1dp subtle divider along its bottom edge.
 */
package com.melnevex.tunwalai.android.flow.see_all_ranking.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.card.rememberTunCardRankingHighlightBrush

@Composable
internal fun SeeAllRankingCardContainer(
    rankLabel: String,
    isHighlighted: Boolean,
    showBottomBorder: Boolean,
    height: Dp,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Used twice: as the gradient's end colour and as the solid fill when no gradient brush comes
    // back.
    val backgroundColor = colorResource(R.color.color_base_bg_raised)

    // showBottomBorder is only read in the else branch, so highlighted cards never get the
    // divider.
    if (isHighlighted) {
        val shape = RoundedCornerShape(16.dp)
        // The result can be null (see the elvis fallback below), for example when the label has no
        // matching highlight.
        val gradientBorder = rememberTunCardRankingHighlightBrush(
            rankingLabel = rankLabel,
            endColor = backgroundColor,
        )
        // The container is transparent so the inner Box's brush is the visible fill; both use the
        // same shape so the fill's corners match the border's.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .height(height),
            shape = shape,
            colors = CardDefaults.cardColors(
                containerColor = Color.Transparent,
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 0.dp,
            ),
            border = BorderStroke(
                width = 1.dp,
                color = colorResource(R.color.color_base_border_raised),
            ),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .background(
                        brush = gradientBorder ?: SolidColor(backgroundColor),
                        shape = shape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                content()
            }
        }
    } else {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(height),
            contentAlignment = Alignment.Center,
        ) {
            content()
            // Drawn after content so the divider stacks on top of it, aligned to the bottom edge.
            if (showBottomBorder) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(R.color.color_border_neutral_subtle)),
                )
            }
        }
    }
}
