/*
 * Renders a compact ebook cover as a fixed-width Box with a 12:17 aspect ratio and rounded
 * corners. The Box holds a cover image and then layers of decoration: an AI overlay, an optional
 * status badge, an optional top-right image badge and an optional countdown bar. The Box stacks
 * its children in declaration order, so each later layer draws over the ones before it. Only the
 * countdown bar's presence links two layers, by changing the overlay's bottom padding.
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

@Composable
fun TunCardEbookCompactCover(
    uiModel: TunCardCoverUiModel,
    imageWidth: Dp = 70.dp,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is chained after the width, so the width comes first and the aspect
    // ratio derives the height from it: with the default 70 dp, the height is 70 / 0.7058824 ≈
    // 99.2 dp. Clipping here trims every child to the rounded shape.
    Box(
        modifier = Modifier
            .width(imageWidth)
            .then(modifier)
            // Cover ratio of 12:17
            .aspectRatio(0.7058824f)
            .clip(TunCardEbookCompactCoverShape),
        contentAlignment = Alignment.TopStart,
    ) {
        val coverImageUrl = uiModel.coverImageUrl
        // A null or blank URL uses the local drawable, and the placeholder when no drawable id is
        // set either, so the cover area is never left empty.
        if (coverImageUrl.isNullOrBlank()) {
            Image(
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(id = uiModel.coverDrawableResId ?: R.drawable.ic_img_cover_placholder),
                contentDescription = null,
            )
        } else {
            AsyncImage(
                contentScale = ContentScale.Crop,
                model = coverImageUrl,
                modifier = Modifier.fillMaxSize(),
                contentDescription = null,
            )
        }

        // The bottom padding grows from 4 dp to 21 dp whenever a countdown bar will be drawn along
        // the bottom edge.
        TunCardAiCoverOverlay(
            isImageAiGenerated = uiModel.isImageAiGenerated,
            bottomPadding = if (uiModel.countdownBar != null) 21.dp else 4.dp,
            iconWidth = 14.dp,
            iconHeight = 15.dp,
            labelFontSizeSp = 8,
        )

        // Both badges are drawn only when their value is non-null.
        uiModel.statusBadgeText?.let { text ->
            TunCornerBadge(
                text = text,
                size = TunBadgeSize.Small,
                modifier = Modifier.align(Alignment.TopStart),
            )
        }

        uiModel.topRightBadgeDrawableResId?.let { badgeRes ->
            TunImageBadge(
                size = 20.dp,
                painter = painterResource(id = badgeRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(
                        top = 4.dp,
                        end = 4.dp,
                    ),
            )
        }

        // This layer is drawn last, stretched to full width and anchored at the bottom, over the
        // image.
        uiModel.countdownBar?.let { countdownBarUiModel ->
            TunCountdownBar(
                size = TunCountdownBarSize.Small,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                uiModel = countdownBarUiModel,
            )
        }
    }
}

/**
 * The preview sets every optional field, so all layers show at once.
 */
@Preview(
    showBackground = true,
)
@Composable
private fun TunCardEbookCompactCoverPreview() {
    TunCardEbookCompactCover(
        uiModel = TunCardCoverUiModel(
            statusBadgeText = "จบ",
            topRightBadgeDrawableResId = R.drawable.ic_monogram_book,
            coverDrawableResId = R.drawable.ic_img_default_ebook_cover,
            isImageAiGenerated = true,
            countdownBar = TunCountdownBarUiModel(status = TunCountdownBarStatus.Discount, countdownText = "23:59:59"),
        ),
    )
}

/**
 * The same shape is used to clip the whole cover.
 */
val TunCardEbookCompactCoverShape = RoundedCornerShape(4.dp)
