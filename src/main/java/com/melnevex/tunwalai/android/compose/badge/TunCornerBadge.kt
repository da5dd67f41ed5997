/*
 * Draws a small text badge with one square corner and the other three rounded by 4dp.
 * TunCornerBadge gets its size-specific metrics from cornerMetrics. It then builds one modifier
 * chain for minimum height, an optional border through cornerBorder, the background and the inner
 * padding. A TunTypographyText is centred inside, and colours default to color resources.
 */
package com.melnevex.tunwalai.android.compose.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * Both the background and the border use this shape, so the outline follows the same square
 * bottom-start corner as the fill.
 */
val TunCornerBadgeShape = RoundedCornerShape(
    topStart = 4.dp,
    topEnd = 4.dp,
    bottomStart = 0.dp,
    bottomEnd = 4.dp,
)

@Composable
fun TunCornerBadge(
    text: String,
    modifier: Modifier = Modifier,
    size: TunBadgeSize = TunBadgeSize.Medium,
    backgroundColor: Color = colorResource(id = R.color.color_background_brand_secondary),
    textColor: Color = colorResource(id = R.color.color_base_on_color),
    borderColor: Color = Color.Transparent,
) {
    val metrics = size.cornerMetrics()
    // The caller's modifier comes first, so its padding falls outside the painted badge. Min
    // height is set before the inner padding, so it covers the whole badge; for example, Medium is
    // at least 19dp tall with 0dp vertical padding.
    val badgeModifier = modifier
        .defaultMinSize(minHeight = metrics.minHeight)
        .cornerBorder(borderColor = borderColor)
        .background(color = backgroundColor, shape = TunCornerBadgeShape)
        .padding(
            horizontal = metrics.horizontalPadding,
            vertical = metrics.verticalPadding,
        )

    Box(
        modifier = badgeModifier,
        contentAlignment = Alignment.Center,
    ) {
        TunTypographyText(
            text = text,
            token = metrics.token,
            color = textColor,
        )
    }
}

fun Modifier.cornerBorder(borderColor: Color): Modifier {
    // Only an exact match with Color.Transparent skips the border. Any other value, even another
    // fully transparent colour, adds a 1dp outline.
    return if (borderColor == Color.Transparent) {
        this
    } else {
        border(
            width = 1.dp,
            color = borderColor,
            shape = TunCornerBadgeShape,
        )
    }
}

/**
 * Both sizes use 4dp horizontal and 0dp vertical padding and differ only in minimum height and
 * text token.
 */
fun TunBadgeSize.cornerMetrics(): TunCornerBadgeMetrics {
    return when (this) {
        TunBadgeSize.Small -> TunCornerBadgeMetrics(
            horizontalPadding = 4.dp,
            verticalPadding = 0.dp,
            minHeight = 17.dp,
            token = TunTypographyTextToken.ActionSmallStrong,
        )
        TunBadgeSize.Medium -> TunCornerBadgeMetrics(
            horizontalPadding = 4.dp,
            verticalPadding = 0.dp,
            minHeight = 19.dp,
            token = TunTypographyTextToken.ActionMediumStrong,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun TunCornerBadgePreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TunCornerBadge(
            text = "จบ",
            size = TunBadgeSize.Medium,
        )

        // The top padding is in the caller's modifier, so it places this badge 12dp below the
        // first one instead of enlarging it.
        TunCornerBadge(
            text = "EX",
            modifier = Modifier.padding(top = 12.dp),
            size = TunBadgeSize.Small,
            backgroundColor = colorResource(id = R.color.color_background_brand_active),
        )
    }
}
