/*
 * Draws a square, round-cornered book cover from one cover model: a remote image when a URL is
 * given, otherwise a local drawable or a placeholder. On top of it go an AI-image overlay, an
 * optional top-left status badge, an optional top-right image badge and an optional bottom
 * countdown bar. Box children are drawn in the order written, so later layers cover earlier ones.
 * A preview renders one cover with every optional layer set.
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
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.melnevex.tunwalai.android.compose.badge.TunBadgeSize
import com.melnevex.tunwalai.android.compose.badge.TunCornerBadge
import com.melnevex.tunwalai.android.compose.badge.TunImageBadge
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBar
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel

/**
 * The cover clips to this 4dp shape, so the image and every overlay share the same rounded
 * outline.
 */
val TunCardBookCoverShape: RoundedCornerShape = RoundedCornerShape(4.dp)

@Composable
fun TunCardBookCover(
    uiModel: TunCardCoverUiModel,
    modifier: Modifier = Modifier,
) {
    // aspectRatio(1f) makes height equal width, so callers size the cover by width alone, as the
    // preview does with 144dp.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clip(TunCardBookCoverShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Null, empty and whitespace-only URLs all take the local drawable branch instead of being
        // loaded.
        if (!uiModel.coverImageUrl.isNullOrBlank()) {
            AsyncImage(
                model = uiModel.coverImageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // A null drawable id falls back to the placeholder, so this branch always has
            // something to paint.
            Image(
                painter = painterResource(
                    id = uiModel.coverDrawableResId ?: R.drawable.tw_ic_badge_image_placeholder,
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }

        // Keep the AI overlay clear of the countdown bar when one is shown.
        TunCardAiCoverOverlay(
            isImageAiGenerated = uiModel.isImageAiGenerated,
            bottomPadding = if (uiModel.countdownBar != null) 23.dp else 4.dp,
        )

        // Only null hides the badge; an empty string still draws one.
        if (uiModel.statusBadgeText != null) {
            TunCornerBadge(
                text = uiModel.statusBadgeText,
                modifier = Modifier.align(Alignment.TopStart),
                size = TunBadgeSize.Medium,
            )
        }

        if (uiModel.topRightBadgeDrawableResId != null) {
            TunImageBadge(
                painter = painterResource(id = uiModel.topRightBadgeDrawableResId),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 4.dp, end = 4.dp),
                size = 20.dp,
            )
        }

        // Drawn last, so the bar sits above the image and overlay along the bottom edge.
        if (uiModel.countdownBar != null) {
            TunCountdownBar(
                uiModel = uiModel.countdownBar,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TunCardBookCoverPreview() {
    // No URL is set, so the preview shows the drawable branch and the 23dp overlay padding that a
    // countdown bar triggers.
    TunCardBookCover(
        uiModel = TunCardCoverUiModel(
            coverDrawableResId = R.drawable.tw_image_book_cover_placeholder,
            isImageAiGenerated = true,
            statusBadgeText = "จบ",
            topRightBadgeDrawableResId = R.drawable.tw_ic_badge_circle_check_orange,
            countdownBar = TunCountdownBarUiModel(TunCountdownBarStatus.Discount, "23:59:59"),
        ),
        modifier = Modifier.width(144.dp),
    )
}
