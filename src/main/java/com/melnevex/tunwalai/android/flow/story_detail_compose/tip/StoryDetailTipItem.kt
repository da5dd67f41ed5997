/*
 * Draws one tip gift as a fixed 96dp-tall column: a 68dp circular icon area with a quantity badge
 * pinned to its lower right, and a one-line centred title beneath. The icon comes from a bundled
 * drawable when the ui model has one. Otherwise it is loaded from the model's URL. Gifts not yet
 * received are drawn faded.
 */
package com.melnevex.tunwalai.android.flow.story_detail_compose.tip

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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.story_detail_compose.preview.StoryDetailPreviewFrame

@Composable
fun StoryDetailTipItem(
    uiModel: StoryDetailTipItemUiModel,
    modifier: Modifier = Modifier,
) {
    // The alpha applies to the whole column, so the icon, badge and title all drop to 30% opacity
    // when isReceived is false.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(96.dp)
            .alpha(if (uiModel.isReceived) 1.0f else 0.3f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This box has the circle's 68dp height, so BottomEnd puts the badge on the circle's lower
        // edge. Because the box fills the width, the badge sits at the column's right edge rather
        // than the circle's.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp),
        ) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .size(68.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.color_base_bg_base))
                    .padding(10.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The drawable resource takes precedence, and imageUrl is used only when
                // imageResId is null.
                if (uiModel.imageResId != null) {
                    Image(
                        painter = painterResource(id = uiModel.imageResId),
                        contentDescription = uiModel.title,
                        modifier = Modifier.size(48.dp),
                        contentScale = ContentScale.Fit,
                    )
                } else {
                    // This uses the same 48dp size and Fit scaling as the drawable branch, so both
                    // image sources fill the same area inside the circle's 10dp padding.
                    AsyncImage(
                        model = uiModel.imageUrl,
                        contentDescription = uiModel.title,
                        modifier = Modifier.size(48.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }

            // The badge is declared after the circle, so it draws on top of it. Its own background
            // and border keep it readable where it overlaps the icon.
            TunTypographyText(
                text = uiModel.quantityText,
                token = TunTypographyTextToken.ActionLargeStrong,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .background(colorResource(R.color.color_base_bg_base), CircleShape)
                    .border(1.dp, colorResource(R.color.color_border_neutral_subtle), CircleShape)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = colorResource(R.color.color_text_neutral_tertiary),
                maxLines = 1,
            )
        }

        // The title is limited to one line with an ellipsis, so long titles cannot grow past the
        // fixed 96dp height.
        TunTypographyText(
            text = uiModel.title,
            token = TunTypographyTextToken.BodyBase,
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_secondary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * The preview shows a received item with no drawable and no URL in a 72dp-wide frame.
 */
@Preview(widthDp = 72, heightDp = 132)
@Composable
private fun StoryDetailTipItemPreview() {
    StoryDetailPreviewFrame {
        StoryDetailTipItem(
            uiModel = StoryDetailTipItemUiModel(
                id = "preview-item",
                title = "ดอกไม้",
                imageUrl = null,
                quantityText = "x999",
                isReceived = true,
            ),
        )
    }
}
