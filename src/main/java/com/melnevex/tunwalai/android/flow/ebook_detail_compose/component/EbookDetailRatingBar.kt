/*
 * Renders a five-star rating as a row of fixed-size cells. Each cell stacks an empty star icon
 * under a full star icon that is clipped to the share of the cell the rating covers. The rating
 * may first be remapped by toDisplayedRating, and it is then clamped to 0..5 before any cell works
 * out its fill. Both icons use the same tint, resolved once from the danger colour with the
 * optional dark-mode override.
 */
package com.melnevex.tunwalai.android.flow.ebook_detail_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import kotlin.math.floor

@Composable
fun EbookDetailRatingBar(
    rating: Float,
    itemWidth: Dp,
    itemHeight: Dp,
    spacing: Dp,
    modifier: Modifier = Modifier,
    roundRating: Boolean = false,
    darkMode: Boolean? = null,
) {
    val filledTint = colorResourceWithMode(
        R.color.color_icon_danger_default,
        darkMode,
    )
    // Remapping runs before clamping, so a rounded 5.0 becomes 5.2 and is cut back to 5, while
    // negative input draws five empty stars.
    val clampedRating = (if (roundRating) rating.toDisplayedRating() else rating).coerceIn(0f, 5f)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top,
    ) {
        repeat(5) { index ->
            val fraction = (clampedRating - index).coerceIn(0f, 1f)
            Box(
                modifier = Modifier.size(width = itemWidth, height = itemHeight),
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_rating_empty),
                    contentDescription = null,
                    modifier = Modifier.size(width = itemWidth, height = itemHeight),
                    tint = filledTint,
                )

                // Partially filled star: clip the full icon to the filled fraction of its width
                if (fraction > 0f) {
                    Box(
                        modifier = Modifier
                            .width(itemWidth * fraction)
                            .height(itemHeight)
                            .clipToBounds(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_rating_full),
                            contentDescription = null,
                            modifier = Modifier.size(width = itemWidth, height = itemHeight),
                            tint = filledTint,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Keeps the whole part and squeezes the fraction into 0.2..0.8, so a partial star never looks
 * empty or full: 3.0 gives 3.2, 3.5 stays 3.5 and 3.9 gives about 3.74.
 */
fun Float.toDisplayedRating(): Float {
    val wholePart = floor(this)
    val fractionPart = this - wholePart
    return wholePart + 0.2f + (fractionPart * 0.6f)
}
