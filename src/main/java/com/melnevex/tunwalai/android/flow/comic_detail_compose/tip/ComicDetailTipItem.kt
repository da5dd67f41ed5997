/*
 * Draws one tip gift as a fixed-height tile: a round icon with a quantity badge, and a one-line
 * title below. The icon comes from a bundled drawable when the model has one, otherwise it is
 * loaded from the model's URL. Gifts not yet received are drawn faded. A private preview renders a
 * sample received gift.
 */
package com.melnevex.tunwalai.android.flow.comic_detail_compose.tip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.comic_detail_compose.preview.ComicDetailPreviewFrame

/**
 * The tile takes the full width it is given, so the caller's modifier or parent layout decides how
 * wide each gift is.
 */
@Composable
internal fun ComicDetailTipItem(
    uiModel: ComicDetailTipItemUiModel,
    modifier: Modifier = Modifier,
) {
    // The alpha applies to the whole column, so icon, badge and title all fade together. With a
    // height of 96dp, 68dp goes to the icon row and 28dp is left for the title.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(96.dp)
            .alpha(if (uiModel.isReceived) 1f else 0.3f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This row is full width, so the badge aligned to its BottomEnd sits at the tile's right
        // edge, level with the bottom of the icon circle, rather than inside the circle.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp),
        ) {
            // The 10dp padding inside the 68dp circle leaves 68 - 2 × 10 = 48dp, which is exactly
            // the size given to both image branches below.
            Box(
                modifier = Modifier.align(Alignment.TopCenter)
                    .size(68.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.color_base_bg_base))
                    .padding(10.dp),
                contentAlignment = Alignment.Center,
            ) {
                // A bundled resource takes priority. The URL is used only when imageResId is null,
                // and imageUrl may itself be null.
                val imageResId = uiModel.imageResId
                if (imageResId != null) {
                    Image(
                        painter = painterResource(imageResId),
                        contentDescription = uiModel.title,
                        modifier = Modifier.size(48.dp),
                        contentScale = ContentScale.Fit,
                    )
                } else {
                    // Coil loads the image from the model, and the same 48dp size and Fit scaling
                    // keep both branches the same size.
                    AsyncImage(
                        model = uiModel.imageUrl,
                        contentDescription = uiModel.title,
                        modifier = Modifier.size(48.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            // The badge is kept to one line and has its own background and border, so it stands
            // out where it is placed.
            TunTypographyText(
                text = uiModel.quantityText,
                token = TunTypographyTextToken.ActionLargeStrong,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .background(colorResource(R.color.color_base_bg_base), CircleShape)
                    .border(
                        width = 1.dp,
                        color = colorResource(R.color.color_border_neutral_subtle),
                        shape = CircleShape,
                    )
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = colorResource(R.color.color_text_neutral_tertiary),
                maxLines = 1,
            )
        }
        // The title is clipped to one centred line with an ellipsis so it fits the 28dp left under
        // the icon row.
        TunTypographyText(
            text = uiModel.title,
            token = TunTypographyTextToken.BodyBase,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_secondary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The sample has no resource id and a null URL, so it takes the AsyncImage branch.
 */
@Composable
private fun ComicDetailTipItemPreview() {
    ComicDetailPreviewFrame {
        ComicDetailTipItem(
            uiModel = ComicDetailTipItemUiModel(
                id = "1",
                title = "Sample gift",
                imageUrl = null,
                quantityText = "x1",
                isReceived = true,
            ),
        )
    }
}
