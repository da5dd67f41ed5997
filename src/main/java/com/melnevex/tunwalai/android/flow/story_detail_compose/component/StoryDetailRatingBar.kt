/*
 * Draws five stars where each slot shows an outlined star with a filled star overlaid and clipped
 * to the share of the rating that slot covers. The rating may first be remapped by the fixed
 * display rule, is then clamped to 0 to 5, and every star uses one tint resolved with the optional
 * theme flag.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.component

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
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame
import kotlin.math.floor
import kotlin.ranges.coerceIn

/**
 * Keeps the whole part and squeezes the fraction into 0.2 to 0.8, so a whole number still shows a
 * sliver of the next star; for example 3.6 gives 3 + 0.2 + 0.36 = 3.56, and 4.0 gives 4.2.
 */
internal fun Float.toStoryDetailDisplayedRating(): Float {
    val base = floor(this)
    val decimal = this - base
    return base + (0.2f + (0.6f * decimal))
}

@Composable
internal fun StoryDetailRatingBar(
    rating: Float,
    itemWidth: Dp,
    itemHeight: Dp,
    spacing: Dp,
    modifier: Modifier = Modifier,
    shouldDisplayWithFixedRule: Boolean = false,
    isDarkTheme: Boolean? = null,
) {
    val tintColor = colorResourceWithMode(R.color.color_icon_danger_default, isDarkTheme)
    // Clamping after the optional remap stops negative or above-five input from producing fills
    // outside the five slots.
    val normalizedRating = (if (shouldDisplayWithFixedRule) rating.toStoryDetailDisplayedRating() else rating)
        .coerceIn(0f, 5f)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Each slot takes the rating left past its index, capped to 0..1; with 3.56, slots 0 to 2
        // get 1, slot 3 gets 0.56 and slot 4 gets 0.
        repeat(5) { index ->
            val fillAmount = (normalizedRating - index).coerceIn(0f, 1f)
            Box(modifier = Modifier.size(width = itemWidth, height = itemHeight), contentAlignment = Alignment.TopStart) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_star_off),
                    contentDescription = null,
                    modifier = Modifier.size(width = itemWidth, height = itemHeight),
                    tint = tintColor,
                )

                if (fillAmount > 0f) {
                    // The overlay box is narrowed to the fill fraction and clips, so only the left
                    // part of the filled star covers the outline.
                    Box(
                        modifier = Modifier
                            .width(itemWidth * fillAmount)
                            .height(itemHeight)
                            .clipToBounds(),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Unbounded wrapContentSize keeps the filled star at full slot size inside
                        // the narrower box, so it is cropped rather than shrunk.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_star_on),
                            contentDescription = null,
                            modifier = Modifier
                                .wrapContentSize(align = Alignment.TopStart, unbounded = true)
                                .size(width = itemWidth, height = itemHeight),
                            tint = tintColor,
                        )
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun StoryDetailRatingBarPreview() {
    StoryDetailPreviewFrame {
        StoryDetailRatingBar(
            rating = 3.6f,
            itemWidth = 14.5.dp,
            itemHeight = 12.5.dp,
            spacing = 2.dp,
            shouldDisplayWithFixedRule = true,
        )
    }
}
