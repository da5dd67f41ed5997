/*
 * Draws a small square book cover with optional overlays stacked in one clipped box. The image
 * comes from a remote URL when one is present and non-blank, and otherwise from a drawable
 * resource, falling back to a base placeholder. Children of the box are drawn in order, so the
 * AI-image overlay, the top-left status badge, the top-right image badge and the bottom countdown
 * bar each sit above what came before. Each overlay after the AI one appears only when its model
 * field is non-null.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.melnevex.tunwalai.android.compose.badge.TunBadgeSize
import com.melnevex.tunwalai.android.compose.badge.TunCornerBadge
import com.melnevex.tunwalai.android.compose.badge.TunImageBadge
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBar
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarSize
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel

/**
 * Corner shape used to clip the whole cover box, so the image and every overlay share the 4 dp
 * rounded corners.
 */
val TunCardBookCompactCoverShape: RoundedCornerShape = RoundedCornerShape(4.dp)

@Composable
fun TunCardBookCompactCover(
    uiModel: TunCardCoverUiModel,
    modifier: Modifier = Modifier,
    width: Dp = 70.dp,
) {
    // The fixed width comes before the caller's modifier, so in Compose the width parameter sets
    // the size. The aspect ratio of 1 then makes the box square: the default 70 dp gives a 70 by
    // 70 dp cover.
    Box(
        modifier = Modifier
            .width(width)
            .then(modifier)
            .aspectRatio(1f)
            .clip(TunCardBookCompactCoverShape),
        contentAlignment = Alignment.TopStart,
    ) {
        val url = uiModel.coverImageUrl
        // An empty or whitespace-only URL counts as missing and falls through to the drawable
        // branch.
        if (!url.isNullOrBlank()) {
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // With no URL and a null drawable id, the base placeholder is shown, so the cover is
            // never left without an image.
            Image(
                painter = painterResource(uiModel.coverDrawableResId ?: R.drawable.tun_placeholder_base),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // The overlay sits higher when a countdown bar occupies the bottom edge
        TunCardAiCoverOverlay(
            isImageAiGenerated = uiModel.isImageAiGenerated,
            bottomPadding = if (uiModel.countdownBar != null) 21.dp else 4.dp,
            iconHeight = 14.dp,
            iconWidth = 15.dp,
            labelFontSizeSp = 8,
        )
        // Drawn after the image and AI overlay, so the badge appears on top of both.
        uiModel.statusBadgeText?.let { statusText ->
            TunCornerBadge(
                text = statusText,
                modifier = Modifier.align(Alignment.TopStart),
                size = TunBadgeSize.Small,
            )
        }
        // Inset 4 dp from the top and end edges so the 20 dp badge stays clear of the rounded
        // corner.
        uiModel.topRightBadgeDrawableResId?.let { badgeDrawableResId ->
            TunImageBadge(
                painter = painterResource(id = badgeDrawableResId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 4.dp),
                size = 20.dp,
            )
        }
        // Spans the full width along the bottom edge. Its presence is also what raises the AI
        // overlay's bottom padding above.
        uiModel.countdownBar?.let { barModel ->
            TunCountdownBar(
                uiModel = barModel,
                size = TunCountdownBarSize.Small,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
            )
        }
    }
}

/**
 * Sets every optional overlay at once and no URL, so the drawable cover branch is the one
 * rendered.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardBookCompactCoverPreview() {
    TunCardBookCompactCover(
        uiModel = TunCardCoverUiModel(
            coverDrawableResId = R.drawable.tun_placeholder_rank_1,
            isImageAiGenerated = true,
            statusBadgeText = "จบ",
            topRightBadgeDrawableResId = R.drawable.tun_ic_gift_clock_badge_compact,
            countdownBar = TunCountdownBarUiModel(
                status = TunCountdownBarStatus.Discount,
                countdownText = "23:59:59",
            ),
        ),
    )
}
