/*
 * Draws a fixed 96 by 73 dp tile: a gift image sits in a round badge at the top centre, and a
 * pill-shaped quantity label sits at the bottom right. The image loads from imageUrl through Coil
 * with a crossfade. The bundled placeholder drawable shows when the URL is blank, while the image
 * is loading, and when loading fails. The caller passes the label already formatted; this
 * composable only lays it out.
 */
package com.melnevex.tunwalai.android.flow.tip_of_me.ui.component

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
internal fun TipOfMeGiftCount(
    imageUrl: String,
    quantityLabel: String,
    modifier: Modifier = Modifier,
) {
    // The outer Box has a fixed size, and each child is placed with its own align. The badge is 48
    // dp of image plus 10 dp padding on each side, so 68 dp across. That leaves only 5 dp of the
    // 73 dp height, so the label at the bottom overlaps the lower edge of the badge.
    Box(
        modifier = modifier
            .width(96.dp)
            .height(73.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .background(colorResource(R.color.color_base_bg_base), CircleShape)
                .padding(10.dp),
            contentAlignment = Alignment.Center,
        ) {
            // isBlank also matches whitespace-only strings, so no image request is built for those
            // either. The local drawable is drawn directly instead.
            if (imageUrl.isBlank()) {
                Image(
                    painter = painterResource(com.melnevex.shared.models.R.drawable.img_tip_placeholder),
                    contentDescription = stringResource(com.melnevex.shared.models.R.string.tip_of_me_item_image_content_description),
                    modifier = Modifier.size(48.dp),
                    contentScale = ContentScale.Fit,
                )
            } else {
                // The request is built with the composition's LocalContext. Placeholder and error
                // use the same drawable as the blank branch, so a failed load looks the same as a
                // missing URL.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = stringResource(com.melnevex.shared.models.R.string.tip_of_me_item_image_content_description),
                    modifier = Modifier.size(48.dp),
                    placeholder = painterResource(com.melnevex.shared.models.R.drawable.img_tip_placeholder),
                    error = painterResource(com.melnevex.shared.models.R.drawable.img_tip_placeholder),
                    contentScale = ContentScale.Fit,
                )
            }
        }

        // The clip comes before the background so the fill follows the circle. CircleShape on a
        // wider-than-tall box gives rounded pill ends. The padding comes after the border, so the
        // text spacing lies inside the 1 dp outline.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .clip(CircleShape)
                .background(colorResource(R.color.color_base_bg_base))
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.color_border_neutral_subtle),
                    shape = CircleShape,
                ).padding(horizontal = 8.dp, vertical = 2.dp),
            contentAlignment = Alignment.Center,
        ) {
            // maxLines = 1 keeps the label on one line, so its width grows with the text instead
            // of wrapping.
            TunTypographyText(
                text = quantityLabel,
                token = TunTypographyTextToken.ActionLargeStrong,
                color = colorResource(R.color.color_text_neutral_tertiary),
                maxLines = 1,
            )
        }
    }
}

@Preview(name = "Gift Count - Phone Day")
@Preview(
    name = "Gift Count - Phone Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
@Composable
private fun TipOfMeGiftCountPreview() {
    // The blank URL takes the placeholder branch, so the preview renders with no network load.
    TipOfMeGiftCount(
        imageUrl = "",
        quantityLabel = "x10",
    )
}
