/*
 * Lays out a medium ebook card for a grid: a full-width cover, then the title, the writer row and
 * an optional price, stacked with 4dp gaps. Everything is read from the single UI model on each
 * recomposition, and no state is kept. The caller's modifier sets the card's width, and the cover
 * and text rows fill that width. The preview shows a fully populated model in a 144dp slot.
 */
package com.melnevex.tunwalai.android.compose.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melnevex.shared.models.R
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarStatus
import com.melnevex.tunwalai.android.compose.bar.TunCountdownBarUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardCoverUiModel
import com.melnevex.tunwalai.android.compose.card.packed.model.TunCardEbookGridMediumUiModel
import com.melnevex.tunwalai.android.compose.price.TunEbookPrice
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceSize
import com.melnevex.tunwalai.android.compose.price.TunEbookPriceUiModel
import com.melnevex.tunwalai.android.compose.text.TunTypographyText
import com.melnevex.tunwalai.android.compose.text.TunTypographyTextToken

@Composable
fun TunCardEbookGridMedium(
    uiModel: TunCardEbookGridMediumUiModel,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes only on this outer column, so any width or padding the caller
    // gives bounds every child below.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Filling the width ties the cover's size to the card width chosen by the caller rather
        // than to any fixed value here.
        TunCardEbookCover(model = uiModel.cover, modifier = Modifier.fillMaxWidth())
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The 42dp minimum height keeps short, one-line titles from pulling the writer row
                // upward. Titles longer than two lines are cut with an ellipsis.
                TunTypographyText(
                    text = uiModel.title,
                    token = TunTypographyTextToken.BodyBase,
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 42.dp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                // The 2dp spacing only separates the badge from the label, so it has no effect
                // when the badge is absent.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // The badge is decorative, so it has a null content description, and it
                    // appears only for gold writers.
                    if (uiModel.isGoldWriter) {
                        Image(
                            painter = painterResource(R.drawable.ic_writer_gold),
                            contentDescription = null,
                            modifier = Modifier.size(12.dp),
                        )
                    }
                    // Weight 1f gives the label the width left after the optional 12dp badge, so a
                    // long name ends in an ellipsis instead of pushing out of the row.
                    TunTypographyText(
                        text = uiModel.writerLabel,
                        token = TunTypographyTextToken.BodySmall,
                        modifier = Modifier.weight(1f),
                        color = colorResource(R.color.color_text_brand_default),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
            // A null price emits no child, and spacedBy places gaps only between children, so no
            // trailing 4dp gap is left under the writer row.
            uiModel.price?.let { price ->
                TunEbookPrice(uiModel = price, size = TunEbookPriceSize.Small)
            }
        }
    }
}

/**
 * Preview only, so it is private and takes no arguments.
 */
@Preview(showBackground = true)
@Composable
private fun TunCardEbookGridMediumPreview() {
    // The title is long enough to show the two-line ellipsis. Width is applied before padding, so
    // 144dp minus 16dp on each side leaves 112dp for the content.
    TunCardEbookGridMedium(
        uiModel = TunCardEbookGridMediumUiModel(
            cover = TunCardCoverUiModel(
                coverDrawableResId = R.drawable.image_promotion_badge,
                statusBadgeText = "จบ",
                topRightBadgeDrawableResId = R.drawable.ic_badge_collaboration,
                countdownBar = TunCountdownBarUiModel(
                    status = TunCountdownBarStatus.Discount,
                    countdownText = "23:59:59",
                ),
            ),
            title = "ชื่อเรื่องยาวมากกว่าสองบรรทัด ชื่อเรื่องยาวมากกว่าสองบรรทัด",
            writerLabel = "ชื่อนักเขียน",
            isGoldWriter = true,
            price = TunEbookPriceUiModel(
                currentPriceLabel = "129 บาท",
                originalPriceLabel = "199 บาท",
                isDiscounted = true,
            ),
        ),
        modifier = Modifier
            .width(144.dp)
            .padding(16.dp),
    )
}
