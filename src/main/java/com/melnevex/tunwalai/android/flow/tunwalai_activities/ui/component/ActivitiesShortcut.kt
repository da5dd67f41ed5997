/*
 * Draws a tappable 56dp shortcut tile with rounded corners, filled with the given colour, that
 * calls onClick on tap without a ripple. A shared decorative drawable is pinned to the tile's
 * right edge at its natural size. On top of it sits a row with the caller's icon and a white bold
 * label drawn through ActivitiesText. The decorative image is loaded twice: once as a Drawable
 * only to read its intrinsic pixel size, and once as a Compose painter to draw it.
 */
package com.melnevex.tunwalai.android.flow.tunwalai_activities.ui.component

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat

import com.melnevex.shared.models.R

@Composable
fun ActivitiesShortcut(
    label: String,
    @DrawableRes iconRes: Int,
    backgroundColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The drawable is loaded here only to read its intrinsic size and is cached per Context, so it
    // is not reloaded on recomposition; requireNotNull throws if the resource cannot be loaded.
    val imageDrawable = remember(context) {
        requireNotNull(
            ContextCompat.getDrawable(
                context,
                R.drawable.background_imageview_activities_shortcut
            )
        )
    }
    // Intrinsic sizes are in pixels and are converted to dp with the current density, so the image
    // keeps its native pixel size on screen.
    val imageDrawableWidthDp = with(LocalDensity.current) { imageDrawable.intrinsicWidth.toDp() }
    val imageDrawableHeightDp = with(LocalDensity.current) { imageDrawable.intrinsicHeight.toDp() }

    // Remembered so the same interaction source lives across recompositions; together with
    // indication = null below, taps give no visual press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // clip comes before background and clickable, so both the fill and the touch area follow the
    // 6dp rounded corners.
    Box(
        modifier = modifier
            .height(56.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(backgroundColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            ),
    ) {
        // requiredSize ignores the Box's constraints, so the image keeps its natural size even if
        // that exceeds the 56dp height; the clip on the Box cuts off any overflow.
        Image(
            painter = painterResource(R.drawable.background_imageview_activities_shortcut),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .requiredSize(width = imageDrawableWidthDp, height = imageDrawableHeightDp),
            contentScale = ContentScale.FillBounds
        )
        // Declared after the background image, so in the Box it is drawn on top of it; the 10dp
        // padding keeps the icon and label away from the edges.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No size modifier, so the icon is laid out at the painter's intrinsic size.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // Overrides ActivitiesText's default font and colour with a heavier font and white,
            // sized at 20sp.
            ActivitiesText(
                text = label,
                fontSize = 20.sp,
                fontRes = R.font.dbx_heavent_bold,
                color = colorResource(id = R.color.colorWhite)
            )
        }
    }
}
