/*
 * Draws a blog card for a grid: a full-width cropped thumbnail with rounded corners above a title
 * and a date label, all read from a TunCardBlogUiModel. The thumbnail is loaded from a URL by
 * Coil's AsyncImage when the URL has text; otherwise it comes from a drawable resource, with a
 * shared fallback drawable when the model gives none. Both image branches use the same width,
 * aspect ratio and clip shape, so the card's layout does not change with the image source.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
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
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardBlogUiModel
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

/**
 * Shared by both thumbnail branches so loaded and local images get the same 8dp corners.
 */
val TunCardBlogThumbnailShape = RoundedCornerShape(8.dp)

/**
 * The width comes from the caller's modifier, and the thumbnail's height follows from that width.
 */
@Composable
fun TunCardBlogGrid(
    model: TunCardBlogUiModel,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        when {
            // A null, empty or whitespace-only URL falls through to the local image instead of
            // starting a load.
            !model.thumbnailImageUrl.isNullOrBlank() -> {
                // Height is width divided by 2.920635; at the preview's 368dp width the image is
                // about 126dp tall, and Crop fills that box, trimming whatever overflows.
                AsyncImage(
                    model = model.thumbnailImageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.920635f)
                        .clip(TunCardBlogThumbnailShape),
                    contentScale = ContentScale.Crop,
                )
            }

            else -> {
                // Uses the model's drawable if set, else the fallback drawable; the preview takes
                // this path because it gives no URL.
                Image(
                    painter = painterResource(
                        id = model.thumbnailDrawableResId ?: R.drawable.compose_tun_card_fallback_thumbnail,
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(2.920635f)
                        .clip(TunCardBlogThumbnailShape),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Reserves at least 42dp even for a short title; longer titles stop at two lines with
            // an ellipsis.
            TunTypographyText(
                text = model.title,
                token = TunTypographyTextToken.BodyBase,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 42.dp),
                color = colorResource(id = R.color.color_text_neutral_primary),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )

            // The date label stays on a single line, in a tertiary color below the title.
            TunTypographyText(
                text = model.createDateLabel,
                token = TunTypographyTextToken.BodySmall,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.color_text_neutral_tertiary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Renders at a fixed 368dp width, which shows the derived thumbnail height and how the title
 * wraps.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardBlogGridPreview() {
    TunCardBlogGrid(
        model = TunCardBlogUiModel(
            title = "ชื่อบทความความยาวมากกว่าหนึ่งบรรทัด แต่ไม่เกินสองบรรทัด",
            createDateLabel = "วันที่ลงประกาศ",
            thumbnailDrawableResId = R.drawable.compose_tun_card_preview_blog_thumbnail,
        ),
        modifier = Modifier.width(368.dp),
    )
}
