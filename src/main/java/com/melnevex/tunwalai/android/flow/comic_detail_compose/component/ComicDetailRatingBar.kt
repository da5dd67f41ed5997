/*
 * Draws a row of five stars for a rating, each made of an outline icon with a filled icon clipped
 * over it to the share of that star the rating covers. The rating may first be remapped by
 * toComicDetailDisplayedRating, then it is clamped to 0..5, and each star index takes its own fill
 * fraction from the result. Both icons use the same mode-aware tint.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.colorResourceWithMode
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

import kotlin.math.floor

@Composable
fun ComicDetailRatingBar(
    rating: Float,
    starWidth: Dp,
    starHeight: Dp,
    spacing: Dp,
    modifier: Modifier = Modifier,
    useDisplayedRating: Boolean = false,
    isDarkMode: Boolean? = null,
) {
    val starColor = colorResourceWithMode(R.color.color_icon_danger_default, isDarkMode)
    // The clamp applies after the remap, so 5.0 with useDisplayedRating, which maps to 5.2, comes
    // back to 5, and negative ratings become 0.
    val normalizedRating = if (useDisplayedRating) {
        rating.toComicDetailDisplayedRating()
    } else {
        rating
    }.coerceIn(0f, 5f)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top,
    ) {
        repeat(5) { index ->
            val fill = (normalizedRating - index).coerceIn(0.0f, 1.0f)

            Box(
                modifier = Modifier.size(width = starWidth, height = starHeight),
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_star_default),
                    contentDescription = null,
                    modifier = Modifier.size(width = starWidth, height = starHeight),
                    tint = starColor,
                )
                // Partially filled star: the filled icon is clipped to the fill fraction of the width.
                if (fill > 0.0f) {
                    Box(
                        modifier = Modifier
                            .width(starWidth * fill)
                            .height(starHeight)
                            .clipToBounds(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_star_orange),
                            contentDescription = null,
                            modifier = Modifier
                                .wrapContentSize(align = Alignment.TopStart, unbounded = true)
                                .size(width = starWidth, height = starHeight),
                            tint = starColor,
                        )
                    }
                }
            }
        }
    }
}

// Maps the fractional part into 0.2..0.8 so partial stars stay visibly partial.
fun Float.toComicDetailDisplayedRating(): Float {
    // For 3.6 the whole part is 3 and the fraction 0.6, giving 3 + 0.2 + 0.36 = 3.56; a whole 3.0
    // gives 3.2, so the next star still shows a sliver.
    val wholeStar = floor(this)
    val fraction = this - wholeStar
    return wholeStar + (0.2f + (fraction * 0.6f))
}

@Preview(name = "Comic Detail Rating Bar")
@Composable
private fun ComicDetailRatingBarPreview() {
    ComicDetailPreviewFrame {
        // Without useDisplayedRating, 3.6 renders three full stars, a fourth filled to 60 percent
        // and an empty fifth.
        ComicDetailRatingBar(
            rating = 3.6f,
            starWidth = 16.dp,
            starHeight = 15.dp,
            spacing = 4.dp,
        )
    }
}
