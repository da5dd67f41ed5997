/*
 * Draws one received gift as a 96dp-tall tile: a 68dp circular backdrop holding the gift image, a
 * quantity badge in the bottom-right corner of that row, and a one-line centered title underneath.
 * Alpha is applied to the outer column, so a disabled item dims the image, badge and title
 * together to 30%. Drawing the image and the badge is handed to ProfileTipReceivedGiftImage and
 * ProfileTipReceivedGiftCountBadge, which receive the item's fields without change.
 */
package com.melnevex.tunwalai.android.flow.profile.ui.component

import androidx.compose.foundation.background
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken
import com.melnevex.tunwalai.android.flow.profile.ui.model.UiProfileTipGiftItem
import com.melnevex.tunwalai.android.flow.profile.ui.preview.ProfileTipReceivedPreviewData

@Composable
fun ProfileTipReceivedGiftCell(
    item: UiProfileTipGiftItem,
    modifier: Modifier = Modifier,
) {
    // Disabled gifts are shown dimmed
    val contentAlpha = if (item.isEnabled) 1f else 0.3f
    // Of the fixed 96dp height, the image row takes 68dp, which leaves 28dp for the title.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .height(96.dp)
                .alpha(contentAlpha),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // This row is full width, not circle width. The BottomEnd badge therefore lines up with
        // the circle's bottom edge but with the cell's right edge, so on a cell wider than 68dp it
        // sits outside the circle.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(68.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // clip comes before background, so the fill is drawn as a circle. The 10dp padding
            // comes after it, and 68 minus 2×10 leaves exactly the 48dp the image is sized to.
            Box(
                modifier =
                    Modifier
                        .align(Alignment.TopCenter)
                        .size(68.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.color_base_bg_base))
                        .padding(10.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The item's id, title, image URL and fallback emoji are passed straight through,
                // together with a 36sp font size.
                ProfileTipReceivedGiftImage(
                    id = item.id,
                    title = item.title,
                    imageUrl = item.imageUrl,
                    fallbackEmoji = item.fallbackEmoji,
                    fontSize = 36.sp,
                    modifier = Modifier.size(48.dp),
                )
            }
            // Declared after the circle, so the badge is drawn on top of it where they overlap.
            ProfileTipReceivedGiftCountBadge(
                quantityLabel = item.quantityLabel,
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }
        // softWrap false with maxLines 1 keeps long titles on one line, ending in an ellipsis, so
        // the title stays inside the 28dp left below the image.
        TunTypographyText(
            text = item.title,
            token = TunTypographyTextToken.BodyBase,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = colorResource(R.color.color_text_neutral_secondary),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
        )
    }
}

@Preview(name = "Gift Cell")
@Composable
private fun ProfileTipReceivedGiftCellPreview() {
    // first() throws if the preview data has no tip items.
    ProfileTipReceivedGiftCell(ProfileTipReceivedPreviewData.screen.tipItems.first())
}
