/*
 * Draws a one-line statistic as a tinted icon beside its text, such as a view, chapter, like or
 * star count. metrics() maps the size to a spacing and typography token, and iconRes() maps the
 * type to a drawable. Both are when expressions with no else branch, so a new size or type needs
 * its own branch before the code compiles. Two previews show each type at both sizes and a colour
 * override.
 */
package com.melnevex.tunwalai.android.compose.stat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * Icon and text share one colour, which defaults to the tertiary neutral text colour read from
 * resources during composition. The caller's modifier applies only to the outer row.
 */
@Composable
fun TunStatItem(
    text: String,
    modifier: Modifier = Modifier,
    type: TunStatItemType = TunStatItemType.Views,
    size: TunStatItemSize = TunStatItemSize.Medium,
    color: Color = colorResource(R.color.color_text_neutral_tertiary),
) {
    // Resolved once so the gap and the text token always come from the same size.
    val metrics = size.metrics()

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(metrics.gap),
    ) {
        // The fixed 12 dp box keeps the icon slot the same size for every type and size, so the
        // text starts at the same offset.
        Box(
            modifier = Modifier.size(12.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A null content description marks the icon as decorative, leaving the text as the
            // readable label.
            Icon(
                painter = painterResource(id = type.iconRes()),
                contentDescription = null,
                tint = color,
            )
        }
        // Limited to a single line so a long count cannot grow the row's height.
        TunTypographyText(
            text = text,
            token = metrics.textToken,
            color = color,
            maxLines = 1,
        )
    }
}

/**
 * Small and Medium currently return identical values (2 dp gap, BodyXSmall), so the size argument
 * makes no visible difference yet.
 */
fun TunStatItemSize.metrics(): TunStatItemMetrics {
    return when (this) {
        TunStatItemSize.Small -> TunStatItemMetrics(
            gap = 2.dp,
            textToken = TunTypographyTextToken.BodyXSmall,
        )

        TunStatItemSize.Medium -> TunStatItemMetrics(
            gap = 2.dp,
            textToken = TunTypographyTextToken.BodyXSmall,
        )
    }
}

/**
 * Each type maps to a drawable resource id that TunStatItem passes to painterResource.
 */
fun TunStatItemType.iconRes(): Int {
    return when (this) {
        TunStatItemType.Views -> R.drawable.ic_10_12_24_view
        TunStatItemType.Chapters -> R.drawable.ic_10_12_24_book
        TunStatItemType.Likes -> R.drawable.ic_10_12_24_heart
        TunStatItemType.Stars -> R.drawable.ic_10_12_24_star_action
    }
}

/**
 * Shows all four types at Medium size in the default colour, spaced 24 dp apart.
 */
@Preview(showBackground = true)
@Composable
private fun TunStatItemMediumPreview() {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ){
        TunStatItem(text = "1.2M", type = TunStatItemType.Views, size = TunStatItemSize.Medium)
        TunStatItem(text = "150", type = TunStatItemType.Chapters, size = TunStatItemSize.Medium)
        TunStatItem(text = "1.2M", type = TunStatItemType.Likes, size = TunStatItemSize.Medium)
        TunStatItem(text = "1.2M", type = TunStatItemType.Stars, size = TunStatItemSize.Medium)
    }

}

/**
 * Shows the four types at Small size, then one Medium item in the brand colour to show the colour
 * override.
 */
@Preview(showBackground = true)
@Composable
private fun TunStatItemSmallPreview() {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(24.dp),
        ){
            TunStatItem(text = "1.2M", type = TunStatItemType.Views, size = TunStatItemSize.Small)
            TunStatItem(text = "150", type = TunStatItemType.Chapters, size = TunStatItemSize.Small)
            TunStatItem(text = "1.2M", type = TunStatItemType.Likes, size = TunStatItemSize.Small)
            TunStatItem(text = "1.2M", type = TunStatItemType.Stars, size = TunStatItemSize.Small)
        }
        TunStatItem(
            text = "1.2M",
            type = TunStatItemType.Views,
            size = TunStatItemSize.Medium,
            color = colorResource(R.color.color_text_brand_default),
        )
    }
}
