/*
 * Draws an ebook cover card at a fixed 12:17 width-to-height ratio, loading a remote cover image
 * when a non-blank URL is given and a drawable resource otherwise. Inside the image box it stacks
 * the cover, an AI-generated marker, an optional status badge at the top start and an optional
 * image badge at the top end. An optional countdown bar is drawn either over the bottom of the
 * image or beneath it in the outer column, as the placement argument chooses. That choice also
 * sets the image's corner shape and the AI marker's bottom padding.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
 * Shared 4dp rounded shape, used for the image whenever no countdown bar is stacked beneath it.
 */
public val TunCardEbookCoverShape: RoundedCornerShape = RoundedCornerShape(4.dp)

/** Ebook cover: 12:17 — optional [countdownBar]: Overlay or Below ตาม [TunCardEbookCoverCountdownBarPlacement] */
@Composable
public fun TunCardEbookCover(
    model: TunCardCoverUiModel,
    modifier: Modifier = Modifier,
    placement: TunCardEbookCoverCountdownBarPlacement = TunCardEbookCoverCountdownBarPlacement.Overlay,
) {
    val countdown = model.countdownBar
    // True only when Below is requested and a bar exists. With Below but no bar, the image keeps
    // all four rounded corners and nothing is drawn under it.
    val barBelow = placement == TunCardEbookCoverCountdownBarPlacement.Below && countdown != null
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val imageShape =
            if (barBelow) {
                // Square bottom corners let the bar stacked underneath meet the image edge flush.
                RoundedCornerShape(
                    topStart = 4.dp,
                    topEnd = 4.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp,
                )
            } else {
                TunCardEbookCoverShape
            }
        // Children of this Box are drawn in declaration order, so each later overlay paints on top
        // of the cover image.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.7058824f)
                    .clip(imageShape),
            contentAlignment = Alignment.TopStart,
        ) {
            // Both a null URL and a blank URL fall through to the local drawable branch.
            if (!model.coverImageUrl.isNullOrBlank()) {
                AsyncImage(
                    model = model.coverImageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Image(
                    painter = painterResource(id = model.coverDrawableResId ?: R.drawable.ic_default_avatar),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            TunCardAiCoverOverlay(
                isImageAiGenerated = model.isImageAiGenerated,
                bottomPadding = if (countdown != null && !barBelow) 23.dp else 4.dp,
            )
            model.statusBadgeText?.let {
                TunCornerBadge(
                    text = it,
                    modifier = Modifier.align(Alignment.TopStart),
                    size = TunBadgeSize.Medium,
                )
            }
            model.topRightBadgeDrawableResId?.let { res ->
                TunImageBadge(
                    painter = painterResource(id = res),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .align(Alignment.TopEnd)
                            .padding(start = 0.dp, top = 4.dp, end = 4.dp, bottom = 0.dp),
                    size = 20.dp,
                )
            }
            // When a countdown exists, exactly one of this check and the one after the Box is
            // true, so the bar is drawn once.
            if (!barBelow && countdown != null) {
                TunCountdownBar(
                    uiModel = countdown,
                    modifier =
                        Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(),
                )
            }
        }
        // This sits outside the Box in the Column, so the bar takes up its own space below the
        // image rather than covering it.
        if (barBelow && countdown != null) {
            TunCountdownBar(
                uiModel = countdown,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TunCardEbookCoverPreview() {
    // The preview fills every optional field and uses the default Overlay placement at a 144dp
    // width.
    TunCardEbookCover(
        model =
            TunCardCoverUiModel(
                coverDrawableResId = R.drawable.ic_book_placeholder,
                isImageAiGenerated = true,
                statusBadgeText = "จบ",
                topRightBadgeDrawableResId = R.drawable.ic_tunwalai_text_brand_cmyk_medium,
                countdownBar =
                    TunCountdownBarUiModel(
                        status = TunCountdownBarStatus.Discount,
                        countdownText = "23:59:59",
                    ),
            ),
        modifier = Modifier.width(144.dp),
    )
}
