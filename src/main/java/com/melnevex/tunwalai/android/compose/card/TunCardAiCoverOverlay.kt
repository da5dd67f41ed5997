/*
 * Draws the AI-cover mark as a Row pinned to the bottom-start corner of the caller's Box: an icon,
 * then a one-line label, on a rounded, 70% transparent black background. The icon, its size, the
 * label's font size and the corner radius are parameters, with small defaults (a 12dp icon, a 10sp
 * label and a 4dp radius), so one overlay fits covers of different sizes.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.R

/**
 * Marks an AI-generated cover with an icon and the "AI image" label on a dark pill in the cover's
 * bottom-start corner. Nothing is drawn when the image is not AI-generated. bottomPadding lifts
 * the mark above a countdown bar that runs along the bottom edge.
 */
@Composable
fun BoxScope.TunCardAiCoverOverlay(
    isImageAiGenerated: Boolean,
    modifier: Modifier = Modifier,
    bottomPadding: Dp = 4.dp,
    iconWidth: Dp = 12.dp,
    iconHeight: Dp = 12.dp,
    labelFontSizeSp: Int = 10,
    cornerRadius: Dp = 4.dp,
    @DrawableRes iconRes: Int = R.drawable.ic_ai_cover_badge,
) {
    // Returning before anything is emitted leaves the cover's box untouched and takes no space.
    if (!isImageAiGenerated) return

    // One shape is used for the background, so its corners follow cornerRadius.
    val shape = RoundedCornerShape(cornerRadius)
    // Modifier order matters here. The first padding sets the pill 4dp from the start edge and
    // bottomPadding from the bottom edge. The background comes after that padding, so it leaves
    // that gap unfilled. The second padding then puts 4dp and 2dp of room inside the pill, around
    // the icon and the label.
    Row(
        modifier = modifier
            .align(Alignment.BottomStart)
            .padding(start = 4.dp, bottom = bottomPadding)
            .background(
                color = colorResource(id = com.melnevex.shared.models.R.color.transparent_black_percent_70),
                shape = shape,
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, since the label beside it carries the meaning.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(width = iconWidth, height = iconHeight),
        )
        // softWrap false together with maxLines 1 keeps the label on one line, so a longer text
        // widens the pill instead of making it taller.
        TunTypographyText(
            text = stringResource(id = R.string.label_ai_image),
            token = TunTypographyTextToken.ActionXSmall,
            color = colorResource(id = com.melnevex.shared.models.R.color.color_text_static_white),
            maxLines = 1,
            softWrap = false,
            includeFontPadding = false,
            style = TextStyle(fontSize = labelFontSizeSp.sp),
        )
    }
}
