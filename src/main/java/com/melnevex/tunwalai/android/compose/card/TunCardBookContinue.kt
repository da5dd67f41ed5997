/*
 * Draws a continue-reading row, with a 70.dp square cover on the left and a column of three
 * single-line texts filling the rest of the width. The cover shows a remote image when its URL has
 * visible text and a local drawable otherwise, then stacks an AI overlay, an optional status
 * badge, an optional image badge and an optional countdown bar on top of it. Every optional cover
 * part comes from a nullable field of the cover model, and a null field simply leaves that part
 * out. A preview renders one fully populated model at a fixed width.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.badge.TunBadgeSize
import com.melnevex.tunwalai.android.compose.badge.TunCornerBadge
import com.melnevex.tunwalai.android.compose.badge.TunImageBadge
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBar
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarSize
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBookContinueUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * Clip shape of the square `70.dp` cover in the continue-reading row.
 */
public val TunCardBookContinueCoverShape: RoundedCornerShape = RoundedCornerShape(4.dp)

/**
 * Sizing comes only from the caller's modifier on the outer row; the cover and text column have
 * fixed heights of 70.dp, and the text column takes whatever width the 70.dp cover and the 12.dp
 * gap leave.
 */
@Composable
public fun TunCardBookContinue(
    uiModel: TunCardBookContinueUiModel,
    modifier: Modifier = Modifier,
) {
    // This value is passed as the AI overlay's corner radius and as the image badge's size; the
    // cover itself is clipped by the 4.dp shape above.
    val cardCornerRadius = 20.dp
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Because the clip sits on this Box, every child drawn inside it, including the badges and
        // countdown bar, is cut to the cover's rounded corners; later children draw over earlier
        // ones.
        Box(
            modifier = Modifier
                .size(70.dp)
                .clip(TunCardBookContinueCoverShape),
        ) {
            // isNullOrBlank sends a null, empty or whitespace-only URL such as "  " to the local
            // image branch, so the remote loader only ever gets a URL with visible characters.
            if (!uiModel.cover.coverImageUrl.isNullOrBlank()) {
                AsyncImage(
                    model = uiModel.cover.coverImageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // A null drawable id falls back to the shared placeholder, so the cover area is
                // never left without an image.
                Image(
                    painter = painterResource(
                        id = uiModel.cover.coverDrawableResId ?: R.drawable.tun_card_book_continue_cover_placeholder,
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            // This overlay is always composed and receives the flag, so any hiding when the flag
            // is false must happen inside it; it sits above the image but below the badges.
            TunCardAiCoverOverlay(
                isImageAiGenerated = uiModel.cover.isImageAiGenerated,
                cornerRadius = cardCornerRadius,
                iconWidth = 22.dp,
                iconHeight = 22.dp,
                labelFontSizeSp = 8,
            )
            // Only null skips the badge; an empty string still composes a badge at the top-left
            // corner.
            uiModel.cover.statusBadgeText?.let { statusLabel ->
                TunCornerBadge(
                    text = statusLabel,
                    modifier = Modifier.align(Alignment.TopStart),
                    size = TunBadgeSize.Medium,
                )
            }
            // The badge is inset 4.dp from the top-right corner, and its size reuses the 20.dp
            // cardCornerRadius value.
            uiModel.cover.topRightBadgeDrawableResId?.let { topRightAsset ->
                TunImageBadge(
                    painter = painterResource(id = topRightAsset),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 4.dp),
                    size = cardCornerRadius,
                )
            }
            // The bar is pinned to the bottom edge and stretched across the full 70.dp cover
            // width, so it covers the lower part of the image.
            uiModel.cover.countdownBar?.let { bar ->
                TunCountdownBar(
                    uiModel = bar,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth(),
                    size = TunCountdownBarSize.Medium,
                )
            }
        }
        // With weight(1f) the column gets the leftover row width: in the 270.dp preview that is
        // 270 − 70 − 12 = 188.dp, and its fixed 70.dp height matches the cover's height.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(70.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each text line is capped at one line with an ellipsis, so an overlong title is cut
            // off instead of pushing the lines below it out of the 70.dp column.
            TunTypographyText(
                text = uiModel.title,
                token = TunTypographyTextToken.BodyBase,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.color_text_neutral_primary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            TunTypographyText(
                text = uiModel.lastReadChapterLabel,
                token = TunTypographyTextToken.BodySmall,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(R.color.color_text_neutral_secondary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            TunTypographyText(
                text = uiModel.readProgressLabel,
                token = TunTypographyTextToken.BodySmall,
                modifier = Modifier
                    .fillMaxWidth()
                    .widthIn(min = 0.dp),
                color = colorResource(R.color.color_text_neutral_tertiary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * The preview fills every optional cover field and uses a long title at 270.dp width, so all
 * overlays and the title ellipsis appear together.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardBookContinuePreview() {
    TunCardBookContinue(
        uiModel = TunCardBookContinueUiModel(
            cover = TunCardCoverUiModel(
                coverDrawableResId = com.melnevex.shared.models.R.drawable.img_cover_preview,
                isImageAiGenerated = true,
                statusBadgeText = "จบ",
                topRightBadgeDrawableResId = com.melnevex.shared.models.R.drawable.ic_badge_discount_flat,
                countdownBar = TunCountdownBarUiModel(
                    status = TunCountdownBarStatus.Discount,
                    countdownText = "10 วัน",
                ),
            ),
            title = "ชื่อเรื่องยาวมากกว่าสองบรรทัด ชื่อเรื่องยาวมากกว่าสองบรรทัด",
            lastReadChapterLabel = "ชื่อตอนที่อ่านล่าสุด",
            readProgressLabel = "อ่านแล้ว 75%",
        ),
        modifier = Modifier.width(270.dp),
    )
}
