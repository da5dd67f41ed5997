/*
 * Draws a horizontal blog list card: a fixed 180 by 63 dp cropped, rounded thumbnail on the left
 * and a column holding the title and date label beside it. The thumbnail comes from a non-blank
 * remote URL loaded with Coil. Failing that, it uses the model's drawable id, and then a default
 * drawable. A preview renders a sample card at a fixed width.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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

@Composable
fun TunCardBlogList(uiModel: TunCardBlogUiModel, modifier:Modifier = Modifier) {
    // Top alignment keeps the text starting at the image's top edge, even when the title wraps to
    // two lines.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A blank URL is treated like null, so an empty string still falls to the local Image
        // rather than loading nothing. AsyncImage returns a non-null Unit, so the elvis branch
        // runs only when no usable URL exists. For example, with an empty URL and a null drawable
        // id, the default drawable is shown.
        uiModel.thumbnailImageUrl
            ?.takeIf { it.isNotBlank() }
            ?.let { url ->
                AsyncImage(
                    model = url, contentDescription = null, modifier = Modifier
                        .width(180.dp)
                        .height(63.dp)
                        .clip(RoundedCornerShape(8.dp)), contentScale = ContentScale.Crop
                )
            } ?: Image(
            // Fallback drawable resource id when the model has none
            painter = painterResource(id = uiModel.thumbnailDrawableResId ?: R.drawable.tun_card_blog_list_drawable_7f0805f3),
            contentDescription = null,
            modifier = Modifier
                .width(180.dp)
                .height(63.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )

        // weight(1f) gives the text whatever width is left after the 180 dp image and the 12 dp
        // gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The title is capped at two lines and ellipsized, so long titles cannot grow the card
            // past that height.
            TunTypographyText(
                text = uiModel.title,
                token = TunTypographyTextToken.BodyBase,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.color_text_neutral_primary),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            // The date label stays on a single line.
            TunTypographyText(
                text = uiModel.createDateLabel,
                token = TunTypographyTextToken.BodyXSmall,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.color_text_neutral_tertiary),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

// ---------- Preview ----------
@Preview(showBackground = true)
@Composable
private fun TunCardBlogListPreview() {
    val uiModel = TunCardBlogUiModel(
        title = "ชื่อบทความความยาวมากกว่าหนึ่งบรรทัด แต่ไม่เกินสองบรรทัด",
        createDateLabel = "วันที่ลงประกาศ",
        thumbnailDrawableResId = R.drawable.mascot_main_12
    )
    // At 368 dp wide, the text column gets 368 − 180 − 12 = 176 dp.
    TunCardBlogList(uiModel = uiModel, modifier = Modifier.width(368.dp))
}
