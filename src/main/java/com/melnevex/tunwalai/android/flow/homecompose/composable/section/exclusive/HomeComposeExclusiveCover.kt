/*
 * Draws one fixed-size cover tile with rounded corners, showing an item's image and, optionally, a
 * small badge in the top-right corner. The caller sets the size, opacity, border and badge size.
 * The tile reacts to taps only when an onClick is passed. The image is loaded from the item's URL
 * when one is given, otherwise from a local drawable.
 */
package com.melnevex.tunwalai.android.flow.homecompose.composable.section.exclusive

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.tunwalai.android.R
import com.melnevex.tunwalai.android.compose.badge.TunImageBadge
import com.melnevex.tunwalai.android.flow.homecompose.model.HomeComposeExclusiveItemUiModel

/**
 * The same shape is used for both clip and border, so the outline follows the clipped corners.
 */
val ExclusiveCoverShape = RoundedCornerShape(8.dp)

@Composable
fun HomeComposeExclusiveCover(
    item: HomeComposeExclusiveItemUiModel,
    width: Dp,
    height: Dp,
    alpha: Float,
    borderWidth: Dp,
    borderColor: Color,
    badgeSize: Dp,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Alpha comes after the size and before the content, so the image, badge and border all fade
    // together. A null onClick adds no clickable, so the tile shows no ripple and takes no taps.
    Box(
        modifier = modifier
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .width(width)
            .height(height)
            .alpha(alpha)
            .clip(ExclusiveCoverShape)
            .border(borderWidth, borderColor, ExclusiveCoverShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // An empty or whitespace-only URL counts as missing and falls through to the local
        // drawable.
        if (!item.coverImageUrl.isBlank()) {
            AsyncImage(
                model = item.coverImageUrl,
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // A null drawable id falls back to the default image, so the tile always shows
            // something.
            Image(
                painter = painterResource(id = item.coverDrawableResId ?: R.drawable.img_default),
                contentDescription = item.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // The badge is shown only when its resource id is non-null. Larger badges get wider
        // padding: a 32dp badge gets 6dp, and a 24dp badge gets 4dp.
        item.exclusiveBadgeDrawableResId?.let { badgeRes ->
            TunImageBadge(
                painter = painterResource(id = badgeRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(if (badgeSize > 24.dp) 6.dp else 4.dp),
                size = badgeSize,
            )
        }
    }
}
